/*
 * Callbacks for registering kotlinx.serialization serializers: contextual serializer and
 * deserializer loaders keyed by a KClass, and a polymorphic subtype with its KSerializer under a
 * base class.
 */
package serialization;

import kotlin.jvm.functions.Function1;
import kotlin.reflect.KClass;

import kotlinx.serialization.KSerializer;

public interface SerializerRegistry {
    void registerContextualSerializer(KClass forClass, Function1 loader);
    void registerContextualDeserializer(KClass forClass, Function1 loader);
    void registerPolymorphicSerializer(KClass baseClass, KClass actualClass,
                                                                                KSerializer actualSerializer);
}
