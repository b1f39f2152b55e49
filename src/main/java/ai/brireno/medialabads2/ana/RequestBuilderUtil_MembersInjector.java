/*
 * Fills the request-building fields of an existing RequestBuilderUtil: the Android Context, an app
 * id String, the User, DeviceInfo, AdUnit, TcfData and ContentUrls, each from its own provider.
 * injectMembers takes one value from each provider in constructor order and assigns it through the
 * matching static method, casting every value from a raw Provider.
 */
package ai.brireno.medialabads2.ana;

import dagger.MembersInjector;
import dagger.internal.Provider;



import ai.brireno.medialabads2.cmp.TcfData;
import ai.brireno.medialabads2.data.AdUnit;
import ai.brireno.medialabads2.data.ContentUrls;
import ai.brireno.medialabads2.data.DeviceInfo;
import ai.brireno.medialabads2.data.User;

import android.content.Context;

public final class RequestBuilderUtil_MembersInjector implements MembersInjector {
    public final Provider adUnitSource;
    public final Provider appIdSource;
    public final Provider contentUrlsSource;
    public final Provider contextSource;
    public final Provider deviceInfoSource;
    public final Provider tcfDataSource;
    public final Provider userSource;

    /**
     * contextSource and appIdSource come first. appIdSource is cast to String, so only a
     * String-valued provider may sit in the second position.
     */
    public RequestBuilderUtil_MembersInjector(Provider contextSource, Provider appIdSource, Provider userSource, Provider deviceInfoSource, Provider adUnitSource, Provider tcfDataSource, Provider contentUrlsSource) {
        this.contextSource = contextSource;
        this.appIdSource = appIdSource;
        this.userSource = userSource;
        this.deviceInfoSource = deviceInfoSource;
        this.adUnitSource = adUnitSource;
        this.tcfDataSource = tcfDataSource;
        this.contentUrlsSource = contentUrlsSource;
    }

    public static MembersInjector create(Provider contextSource, Provider appIdSource, Provider userSource, Provider deviceInfoSource, Provider adUnitSource, Provider tcfDataSource, Provider contentUrlsSource) {
        return new RequestBuilderUtil_MembersInjector(contextSource, appIdSource, userSource, deviceInfoSource, adUnitSource, tcfDataSource, contentUrlsSource);
    }

    public static void injectAdUnit(RequestBuilderUtil requestBuilderUtil, AdUnit adUnit) {
        requestBuilderUtil.adUnit = adUnit;
    }

    /**
     * Stores the app id as given; a null or empty String is not rejected here.
     */
    public static void injectAppId(RequestBuilderUtil requestBuilderUtil, String appId) {
        requestBuilderUtil.appId = appId;
    }

    public static void injectContentUrls(RequestBuilderUtil requestBuilderUtil, ContentUrls contentUrls) {
        requestBuilderUtil.contentUrls = contentUrls;
    }

    /**
     * The Context is kept in a field of the builder, so whatever Context the provider returns
     * stays reachable for as long as the builder does.
     */
    public static void injectContext(RequestBuilderUtil requestBuilderUtil, Context context) {
        requestBuilderUtil.context = context;
    }

    public static void injectDeviceInfo(RequestBuilderUtil requestBuilderUtil, DeviceInfo deviceInfo) {
        requestBuilderUtil.deviceInfo = deviceInfo;
    }

    public static void injectTcfData(RequestBuilderUtil requestBuilderUtil, TcfData tcfData) {
        requestBuilderUtil.tcfData = tcfData;
    }

    public static void injectUser(RequestBuilderUtil requestBuilderUtil, User user) {
        requestBuilderUtil.user = user;
    }

    /**
     * Raw-interface bridge: an argument that is not a RequestBuilderUtil throws ClassCastException
     * before any field is touched.
     */
    public void injectMembers(Object instance) {
        injectMembers((RequestBuilderUtil) instance);
    }

    /**
     * The seven providers are asked in turn. If one throws, the fields before it are already set
     * and the rest keep their previous values.
     */
    public void injectMembers(RequestBuilderUtil requestBuilderUtil) {
        injectContext(requestBuilderUtil, (Context) this.contextSource.get());
        injectAppId(requestBuilderUtil, (String) this.appIdSource.get());
        injectUser(requestBuilderUtil, (User) this.userSource.get());
        injectDeviceInfo(requestBuilderUtil, (DeviceInfo) this.deviceInfoSource.get());
        injectAdUnit(requestBuilderUtil, (AdUnit) this.adUnitSource.get());
        injectTcfData(requestBuilderUtil, (TcfData) this.tcfDataSource.get());
        injectContentUrls(requestBuilderUtil, (ContentUrls) this.contentUrlsSource.get());
    }
}
