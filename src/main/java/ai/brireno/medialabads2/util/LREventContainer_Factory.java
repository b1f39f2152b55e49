/*
 * Supplies LREventContainer objects through the Provider interface: one shared factory lives in
 * SingletonHolder, yet each get call builds a new container instead of reusing one.
 */
package ai.brireno.medialabads2.util;

public final class LREventContainer_Factory implements javax.inject.Provider<LREventContainer> {
	@Override
	public LREventContainer get() {
		return LREventContainer_Factory.newInstance();
	}

	public static LREventContainer_Factory create() {
		return LREventContainer_Factory.SingletonHolder.instance;
	}

	public static LREventContainer newInstance() {
		return new LREventContainer();
	}

	public static final class SingletonHolder {
		public static final LREventContainer_Factory instance = new LREventContainer_Factory();
	}
}
