/*
 * Converts TopicData to and from JSON under LoganSquare's JsonMapper contract, covering its two
 * Topic lists, galleries and topics. parse walks one JSON object token by token and hands each
 * field value to parseField. serialize writes each non-null list as an array. Both use the static
 * topicMapper for the elements. Each Jackson or LoganSquare call goes through a static helper that
 * logs it with Logger.d, checks DexBridge.isSDKEnabled for the owning library and brackets the
 * real call with StartTimeStats; when the library is disabled, the helper skips the call and
 * returns nothing, null, or a value from DexBridge.generateEmptyObject.
 */
package com.fenbelio.mobile.model;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.safedk.android.analytics.StartTimeStats;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Holds no instance fields, so its only state is the static topicMapper set during class
 * initialization.
 */
public final  class TopicData$$JsonObjectMapper extends JsonMapper<TopicData> {
   /**
    * Mapper for every element of both lists; it keeps its null default when LoganSquare is
    * disabled at class initialization, because the block below then skips the lookup entirely.
    */
   private static JsonMapper<Topic> topicMapper=null;
    
    static{
    // Runs once when the class initializes: it always logs, but it times and performs the Topic
    // mapper lookup only when LoganSquare is enabled.
    Logger.d("LoganSquare|SafeDK: Execution> Lcom/fenbelio/mobile/model/TopicData$$JsonObjectMapper;-><clinit>()V");
    if(DexBridge.isSDKEnabled("com.bluelinelabs.logansquare")){
    StartTimeStats stats=StartTimeStats.getInstance();
    stats.startMeasure("com.bluelinelabs.logansquare","Lcom/fenbelio/mobile/model/TopicData$$JsonObjectMapper;-><clinit>()V");
    safedk_TopicData$$JsonObjectMapper_clinit_262effe0c9d8ba55cb4da37367739773();
    stats.stopMeasure("Lcom/fenbelio/mobile/model/TopicData$$JsonObjectMapper;-><clinit>()V");
    }
    }
    
    static void safedk_TopicData$$JsonObjectMapper_clinit_262effe0c9d8ba55cb4da37367739773(){
    // The cast is unchecked because the mapperFor helper takes a raw Class and returns a raw
    // JsonMapper.
    topicMapper=(JsonMapper<Topic>)safedk_LoganSquare_mapperFor_ae88e6443898f9cc58c444971508832a(Topic.class);
    }
    
    /**
     * Returns a new TopicData filled from the object at the parser's position, or null when the
     * value there is not an object. Example: {"galleries":[{},{}],"extra":{"a":1}} gives two
     * galleries, leaves topics null and skips extra whole.
     */
    @Override public TopicData parse(JsonParser jsonParser) throws IOException{
    TopicData instance=new TopicData();
    // A parser that has not been advanced has no current token yet, so step onto the first one. A
    // parser already on a value, as when this is called once per array element, is left where it
    // is.
    if(safedk_JsonParser_getCurrentToken_448c4fc3ed59a609e26420c5eb95a5c5(jsonParser) == null){
    safedk_JsonParser_nextToken_cf2e8c1c04ed6eeef248f34e48f7cd2b(jsonParser);
    }
    // A non-object value such as a JSON null, an array or a scalar is passed over with
    // skipChildren, which moves past a whole array and leaves a scalar as it is, and the result is
    // null.
    if(safedk_JsonParser_getCurrentToken_448c4fc3ed59a609e26420c5eb95a5c5(jsonParser) != safedk_getSField_JsonToken_START_OBJECT_a73aeb17d2a64790d5077cdb4abdf5c4()){
    safedk_JsonParser_skipChildren_1f603d9bd8877ae2125edf427a71fa63(jsonParser);
    return null;
    }
    // Each pass starts on a field name. The loop ends on the object's closing brace and leaves the
    // parser on END_OBJECT for the caller.
    while (safedk_JsonParser_nextToken_cf2e8c1c04ed6eeef248f34e48f7cd2b(jsonParser) != safedk_getSField_JsonToken_END_OBJECT_69f0e91c5de74e8ba0fde59de5372058()){
    String fieldName=safedk_JsonParser_getCurrentName_99a2ae18df4336cf445bbbe95d82556c(jsonParser);
    // Moves from the name to its value, so parseField sees the value's first token.
    safedk_JsonParser_nextToken_cf2e8c1c04ed6eeef248f34e48f7cd2b(jsonParser);
    parseField(instance,fieldName,jsonParser);
    // For a field that parseField ignores, this skips an unread object or array value, so the next
    // nextToken lands on a field name. After a parsed list the parser sits on END_ARRAY, where
    // skipChildren has nothing to skip.
    safedk_JsonParser_skipChildren_1f603d9bd8877ae2125edf427a71fa63(jsonParser);
    }
    return instance;
    }
    
    /**
     * Sets one TopicData property from the value at the current token. Names other than galleries
     * and topics are ignored, and no token is consumed for them.
     */
    @Override public void parseField(TopicData instance, String fieldName, JsonParser jsonParser) throws IOException{
    if("galleries".equals(fieldName)){
    // Only an array builds a list. A JSON null or any other value sets galleries to null; an
    // object value there is then left for the caller's skipChildren.
    if(safedk_JsonParser_getCurrentToken_448c4fc3ed59a609e26420c5eb95a5c5(jsonParser) == safedk_getSField_JsonToken_START_ARRAY_58f771ae47db3b573116a529d676564b()){
    ArrayList<Topic> galleryList=new ArrayList<Topic>();
    // Each nextToken moves onto the next element's first token. An empty array [] ends at once and
    // sets an empty list, not null.
    while (safedk_JsonParser_nextToken_cf2e8c1c04ed6eeef248f34e48f7cd2b(jsonParser) != safedk_getSField_JsonToken_END_ARRAY_119ad8ecead3b5c7881b7bc45e5eb0cd()){
    // Each element is parsed by topicMapper through the helper, which returns a
    // DexBridge.generateEmptyObject Topic instead when LoganSquare is disabled.
    galleryList.add((Topic)safedk_JsonMapper_parse_006c30fd5fe22b372589636a7c3d062e(topicMapper,jsonParser));
    }
    instance.setGalleries(galleryList);
    }else{
    instance.setGalleries(null);
    }
    }
    else if("topics".equals(fieldName)){
    // Same rules as galleries: an array becomes a list, and anything else sets topics to null.
    if(safedk_JsonParser_getCurrentToken_448c4fc3ed59a609e26420c5eb95a5c5(jsonParser) == safedk_getSField_JsonToken_START_ARRAY_58f771ae47db3b573116a529d676564b()){
    ArrayList<Topic> topicList=new ArrayList<Topic>();
    while (safedk_JsonParser_nextToken_cf2e8c1c04ed6eeef248f34e48f7cd2b(jsonParser) != safedk_getSField_JsonToken_END_ARRAY_119ad8ecead3b5c7881b7bc45e5eb0cd()){
    topicList.add((Topic)safedk_JsonMapper_parse_006c30fd5fe22b372589636a7c3d062e(topicMapper,jsonParser));
    }
    instance.setTopics(topicList);
    }else{
    instance.setTopics(null);
    }
    }
    }
    
    /**
     * Writes each non-null list as an array of Topic objects. With writeStartAndEnd false it
     * writes only the fields, for a caller that opens and closes the enclosing object itself.
     */
    @Override public void serialize(TopicData object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException{
    // These braces pair with the end-object write at the bottom; both depend on the same flag.
    if(writeStartAndEnd){safedk_JsonGenerator_writeStartObject_97a9febde88c24365f5401dab7c5fa9a(jsonGenerator);}
    List<Topic> galleryList=object.getGalleries();
    // A null list writes no field at all, and parse later leaves that property at its null
    // default.
    if(galleryList != null){
    safedk_JsonGenerator_writeFieldName_9167c93e171c361430ab5204ac578f15(jsonGenerator,"galleries");
    safedk_JsonGenerator_writeStartArray_f70700d1180bbccae37b12f769e46dc8(jsonGenerator);
    for(Topic gallery:galleryList){
    // Null elements are dropped, so a list [a, null, b] is written as a two-element array and
    // element positions are not kept.
    if(gallery != null){
    // Passing true makes each Topic write its own braces inside the array.
    safedk_JsonMapper_serialize_85ac18d208a936f6f1d2764007878169(topicMapper,gallery,jsonGenerator,true);
    }
    }
    safedk_JsonGenerator_writeEndArray_1367b624e1bdb8789061b8d00105e548(jsonGenerator);
    }
    List<Topic> topicList=object.getTopics();
    // Same handling as galleries: no field for a null list, and no entries for null elements.
    if(topicList != null){
    safedk_JsonGenerator_writeFieldName_9167c93e171c361430ab5204ac578f15(jsonGenerator,"topics");
    safedk_JsonGenerator_writeStartArray_f70700d1180bbccae37b12f769e46dc8(jsonGenerator);
    for(Topic topic:topicList){
    if(topic != null){
    safedk_JsonMapper_serialize_85ac18d208a936f6f1d2764007878169(topicMapper,topic,jsonGenerator,true);
    }
    }
    safedk_JsonGenerator_writeEndArray_1367b624e1bdb8789061b8d00105e548(jsonGenerator);
    }
    // Closes the object only if the start of this method opened it.
    if(writeStartAndEnd){safedk_JsonGenerator_writeEndObject_e546e41b83aa45f621a33e64be3220dc(jsonGenerator);}
    }
    
    /**
     * This helper and the four generator helpers below share one pattern: log the call, return
     * without writing when Jackson is disabled, otherwise time the write with StartTimeStats. Any
     * failure, IOException included, goes back to the caller through rethrow$, because the helper
     * declares no checked exceptions.
     */
    public static void safedk_JsonGenerator_writeEndArray_1367b624e1bdb8789061b8d00105e548(JsonGenerator generator){
    try{
    Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonGenerator;->writeEndArray()V");
    if(!DexBridge.isSDKEnabled("com.fasterxml.jackson")){
    return;
    }
    StartTimeStats stats=StartTimeStats.getInstance();
    stats.startMeasure("com.fasterxml.jackson","Lcom/fasterxml/jackson/core/JsonGenerator;->writeEndArray()V");
    generator.writeEndArray();
    stats.stopMeasure("Lcom/fasterxml/jackson/core/JsonGenerator;->writeEndArray()V");
    }catch(Throwable thrown){
    throw rethrow$(thrown);
    }
    }
    
    public static void safedk_JsonGenerator_writeEndObject_e546e41b83aa45f621a33e64be3220dc(JsonGenerator generator){
    try{
    Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonGenerator;->writeEndObject()V");
    if(!DexBridge.isSDKEnabled("com.fasterxml.jackson")){
    return;
    }
    StartTimeStats stats=StartTimeStats.getInstance();
    stats.startMeasure("com.fasterxml.jackson","Lcom/fasterxml/jackson/core/JsonGenerator;->writeEndObject()V");
    generator.writeEndObject();
    stats.stopMeasure("Lcom/fasterxml/jackson/core/JsonGenerator;->writeEndObject()V");
    }catch(Throwable thrown){
    throw rethrow$(thrown);
    }
    }
    
    public static void safedk_JsonGenerator_writeFieldName_9167c93e171c361430ab5204ac578f15(JsonGenerator generator, String name){
    try{
    Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonGenerator;->writeFieldName(Ljava/lang/String;)V");
    if(!DexBridge.isSDKEnabled("com.fasterxml.jackson")){
    return;
    }
    StartTimeStats stats=StartTimeStats.getInstance();
    stats.startMeasure("com.fasterxml.jackson","Lcom/fasterxml/jackson/core/JsonGenerator;->writeFieldName(Ljava/lang/String;)V");
    generator.writeFieldName(name);
    stats.stopMeasure("Lcom/fasterxml/jackson/core/JsonGenerator;->writeFieldName(Ljava/lang/String;)V");
    }catch(Throwable thrown){
    throw rethrow$(thrown);
    }
    }
    
    public static void safedk_JsonGenerator_writeStartArray_f70700d1180bbccae37b12f769e46dc8(JsonGenerator generator){
    try{
    Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonGenerator;->writeStartArray()V");
    if(!DexBridge.isSDKEnabled("com.fasterxml.jackson")){
    return;
    }
    StartTimeStats stats=StartTimeStats.getInstance();
    stats.startMeasure("com.fasterxml.jackson","Lcom/fasterxml/jackson/core/JsonGenerator;->writeStartArray()V");
    generator.writeStartArray();
    stats.stopMeasure("Lcom/fasterxml/jackson/core/JsonGenerator;->writeStartArray()V");
    }catch(Throwable thrown){
    throw rethrow$(thrown);
    }
    }
    
    public static void safedk_JsonGenerator_writeStartObject_97a9febde88c24365f5401dab7c5fa9a(JsonGenerator generator){
    try{
    Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonGenerator;->writeStartObject()V");
    if(!DexBridge.isSDKEnabled("com.fasterxml.jackson")){
    return;
    }
    StartTimeStats stats=StartTimeStats.getInstance();
    stats.startMeasure("com.fasterxml.jackson","Lcom/fasterxml/jackson/core/JsonGenerator;->writeStartObject()V");
    generator.writeStartObject();
    stats.stopMeasure("Lcom/fasterxml/jackson/core/JsonGenerator;->writeStartObject()V");
    }catch(Throwable thrown){
    throw rethrow$(thrown);
    }
    }
    
    /**
     * Delegates to mapper.parse. When LoganSquare is disabled it neither reads the parser nor
     * touches mapper, and returns DexBridge.generateEmptyObject for Topic, cast to Topic whatever
     * mapper is passed.
     */
    public static Object safedk_JsonMapper_parse_006c30fd5fe22b372589636a7c3d062e(JsonMapper mapper, JsonParser parser){
    try{
    Logger.d("LoganSquare|SafeDK: Call> Lcom/bluelinelabs/logansquare/JsonMapper;->parse(Lcom/fasterxml/jackson/core/JsonParser;)Ljava/lang/Object;");
    if(!DexBridge.isSDKEnabled("com.bluelinelabs.logansquare")){
    return (Topic)DexBridge.generateEmptyObject("Lcom/fenbelio/mobile/model/Topic;");
    }
    StartTimeStats stats=StartTimeStats.getInstance();
    stats.startMeasure("com.bluelinelabs.logansquare","Lcom/bluelinelabs/logansquare/JsonMapper;->parse(Lcom/fasterxml/jackson/core/JsonParser;)Ljava/lang/Object;");
    Object result=mapper.parse(parser);
    stats.stopMeasure("Lcom/bluelinelabs/logansquare/JsonMapper;->parse(Lcom/fasterxml/jackson/core/JsonParser;)Ljava/lang/Object;");
    return result;
    }catch(Throwable thrown){
    throw rethrow$(thrown);
    }
    }
    
    /**
     * Serializes value with mapper. It writes nothing when LoganSquare is disabled, so the
     * surrounding array stays empty for that element.
     */
    public static void safedk_JsonMapper_serialize_85ac18d208a936f6f1d2764007878169(JsonMapper mapper, Object value, JsonGenerator generator, boolean writeStartAndEnd){
    try{
    Logger.d("LoganSquare|SafeDK: Call> Lcom/bluelinelabs/logansquare/JsonMapper;->serialize(Ljava/lang/Object;Lcom/fasterxml/jackson/core/JsonGenerator;Z)V");
    if(!DexBridge.isSDKEnabled("com.bluelinelabs.logansquare")){
    return;
    }
    StartTimeStats stats=StartTimeStats.getInstance();
    stats.startMeasure("com.bluelinelabs.logansquare","Lcom/bluelinelabs/logansquare/JsonMapper;->serialize(Ljava/lang/Object;Lcom/fasterxml/jackson/core/JsonGenerator;Z)V");
    mapper.serialize(value,generator,writeStartAndEnd);
    stats.stopMeasure("Lcom/bluelinelabs/logansquare/JsonMapper;->serialize(Ljava/lang/Object;Lcom/fasterxml/jackson/core/JsonGenerator;Z)V");
    }catch(Throwable thrown){
    throw rethrow$(thrown);
    }
    }
    
    /**
     * Returns the current field name, or a DexBridge.generateEmptyObject String when Jackson is
     * disabled.
     */
    public static String safedk_JsonParser_getCurrentName_99a2ae18df4336cf445bbbe95d82556c(JsonParser parser){
    try{
    Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonParser;->getCurrentName()Ljava/lang/String;");
    if(!DexBridge.isSDKEnabled("com.fasterxml.jackson")){
    return (String)DexBridge.generateEmptyObject("Ljava/lang/String;");
    }
    StartTimeStats stats=StartTimeStats.getInstance();
    stats.startMeasure("com.fasterxml.jackson","Lcom/fasterxml/jackson/core/JsonParser;->getCurrentName()Ljava/lang/String;");
    String currentName=parser.getCurrentName();
    stats.stopMeasure("Lcom/fasterxml/jackson/core/JsonParser;->getCurrentName()Ljava/lang/String;");
    return currentName;
    }catch(Throwable thrown){
    throw rethrow$(thrown);
    }
    }
    
    /**
     * Unlike the generator and parse helpers, this one has no try block, so exceptions from
     * getCurrentToken pass through as they are.
     */
    public static JsonToken safedk_JsonParser_getCurrentToken_448c4fc3ed59a609e26420c5eb95a5c5(JsonParser parser){
    Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonParser;->getCurrentToken()Lcom/fasterxml/jackson/core/JsonToken;");
    if(!DexBridge.isSDKEnabled("com.fasterxml.jackson")){
    return (JsonToken)DexBridge.generateEmptyObject("Lcom/fasterxml/jackson/core/JsonToken;");
    }
    StartTimeStats stats=StartTimeStats.getInstance();
    stats.startMeasure("com.fasterxml.jackson","Lcom/fasterxml/jackson/core/JsonParser;->getCurrentToken()Lcom/fasterxml/jackson/core/JsonToken;");
    JsonToken currentToken=parser.getCurrentToken();
    stats.stopMeasure("Lcom/fasterxml/jackson/core/JsonParser;->getCurrentToken()Lcom/fasterxml/jackson/core/JsonToken;");
    return currentToken;
    }
    
    /**
     * Advances the parser and returns the new token. When Jackson is disabled it returns a
     * generated JsonToken and leaves the parser where it is.
     */
    public static JsonToken safedk_JsonParser_nextToken_cf2e8c1c04ed6eeef248f34e48f7cd2b(JsonParser parser){
    try{
    Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonParser;->nextToken()Lcom/fasterxml/jackson/core/JsonToken;");
    if(!DexBridge.isSDKEnabled("com.fasterxml.jackson")){
    return (JsonToken)DexBridge.generateEmptyObject("Lcom/fasterxml/jackson/core/JsonToken;");
    }
    StartTimeStats stats=StartTimeStats.getInstance();
    stats.startMeasure("com.fasterxml.jackson","Lcom/fasterxml/jackson/core/JsonParser;->nextToken()Lcom/fasterxml/jackson/core/JsonToken;");
    JsonToken token=parser.nextToken();
    stats.stopMeasure("Lcom/fasterxml/jackson/core/JsonParser;->nextToken()Lcom/fasterxml/jackson/core/JsonToken;");
    return token;
    }catch(Throwable thrown){
    throw rethrow$(thrown);
    }
    }
    
    /**
     * Returns whatever skipChildren returns, or null when Jackson is disabled. parse ignores the
     * result and relies only on how the parser has moved.
     */
    public static JsonParser safedk_JsonParser_skipChildren_1f603d9bd8877ae2125edf427a71fa63(JsonParser parser){
    try{
    Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonParser;->skipChildren()Lcom/fasterxml/jackson/core/JsonParser;");
    if(!DexBridge.isSDKEnabled("com.fasterxml.jackson")){
    return null;
    }
    StartTimeStats stats=StartTimeStats.getInstance();
    stats.startMeasure("com.fasterxml.jackson","Lcom/fasterxml/jackson/core/JsonParser;->skipChildren()Lcom/fasterxml/jackson/core/JsonParser;");
    JsonParser result=parser.skipChildren();
    stats.stopMeasure("Lcom/fasterxml/jackson/core/JsonParser;->skipChildren()Lcom/fasterxml/jackson/core/JsonParser;");
    return result;
    }catch(Throwable thrown){
    throw rethrow$(thrown);
    }
    }
    
    /**
     * Looks up LoganSquare's mapper for type, or returns null when LoganSquare is disabled. Only
     * the class initializer calls it, and it has no try block.
     */
    public static JsonMapper safedk_LoganSquare_mapperFor_ae88e6443898f9cc58c444971508832a(Class type){
    Logger.d("LoganSquare|SafeDK: Call> Lcom/bluelinelabs/logansquare/LoganSquare;->mapperFor(Ljava/lang/Class;)Lcom/bluelinelabs/logansquare/JsonMapper;");
    if(!DexBridge.isSDKEnabled("com.bluelinelabs.logansquare")){
    return null;
    }
    StartTimeStats stats=StartTimeStats.getInstance();
    stats.startMeasure("com.bluelinelabs.logansquare","Lcom/bluelinelabs/logansquare/LoganSquare;->mapperFor(Ljava/lang/Class;)Lcom/bluelinelabs/logansquare/JsonMapper;");
    JsonMapper mapper=LoganSquare.mapperFor(type);
    stats.stopMeasure("Lcom/bluelinelabs/logansquare/LoganSquare;->mapperFor(Ljava/lang/Class;)Lcom/bluelinelabs/logansquare/JsonMapper;");
    return mapper;
    }
    
    /**
     * The four token-constant helpers share the log, enable check and timing. When Jackson is
     * disabled they return DexBridge.generateEmptyObject for JsonToken instead of the constant,
     * and parse compares tokens against that value.
     */
    public static JsonToken safedk_getSField_JsonToken_END_ARRAY_119ad8ecead3b5c7881b7bc45e5eb0cd(){
    Logger.d("FasterXMLJackson|SafeDK: SField> Lcom/fasterxml/jackson/core/JsonToken;->END_ARRAY:Lcom/fasterxml/jackson/core/JsonToken;");
    if(!DexBridge.isSDKEnabled("com.fasterxml.jackson")){
    return (JsonToken)DexBridge.generateEmptyObject("Lcom/fasterxml/jackson/core/JsonToken;");
    }
    StartTimeStats stats=StartTimeStats.getInstance();
    stats.startMeasure("com.fasterxml.jackson","Lcom/fasterxml/jackson/core/JsonToken;->END_ARRAY:Lcom/fasterxml/jackson/core/JsonToken;");
    JsonToken token=JsonToken.END_ARRAY;
    stats.stopMeasure("Lcom/fasterxml/jackson/core/JsonToken;->END_ARRAY:Lcom/fasterxml/jackson/core/JsonToken;");
    return token;
    }
    
    public static JsonToken safedk_getSField_JsonToken_END_OBJECT_69f0e91c5de74e8ba0fde59de5372058(){
    Logger.d("FasterXMLJackson|SafeDK: SField> Lcom/fasterxml/jackson/core/JsonToken;->END_OBJECT:Lcom/fasterxml/jackson/core/JsonToken;");
    if(!DexBridge.isSDKEnabled("com.fasterxml.jackson")){
    return (JsonToken)DexBridge.generateEmptyObject("Lcom/fasterxml/jackson/core/JsonToken;");
    }
    StartTimeStats stats=StartTimeStats.getInstance();
    stats.startMeasure("com.fasterxml.jackson","Lcom/fasterxml/jackson/core/JsonToken;->END_OBJECT:Lcom/fasterxml/jackson/core/JsonToken;");
    JsonToken token=JsonToken.END_OBJECT;
    stats.stopMeasure("Lcom/fasterxml/jackson/core/JsonToken;->END_OBJECT:Lcom/fasterxml/jackson/core/JsonToken;");
    return token;
    }
    
    public static JsonToken safedk_getSField_JsonToken_START_ARRAY_58f771ae47db3b573116a529d676564b(){
    Logger.d("FasterXMLJackson|SafeDK: SField> Lcom/fasterxml/jackson/core/JsonToken;->START_ARRAY:Lcom/fasterxml/jackson/core/JsonToken;");
    if(!DexBridge.isSDKEnabled("com.fasterxml.jackson")){
    return (JsonToken)DexBridge.generateEmptyObject("Lcom/fasterxml/jackson/core/JsonToken;");
    }
    StartTimeStats stats=StartTimeStats.getInstance();
    stats.startMeasure("com.fasterxml.jackson","Lcom/fasterxml/jackson/core/JsonToken;->START_ARRAY:Lcom/fasterxml/jackson/core/JsonToken;");
    JsonToken token=JsonToken.START_ARRAY;
    stats.stopMeasure("Lcom/fasterxml/jackson/core/JsonToken;->START_ARRAY:Lcom/fasterxml/jackson/core/JsonToken;");
    return token;
    }
    
    public static JsonToken safedk_getSField_JsonToken_START_OBJECT_a73aeb17d2a64790d5077cdb4abdf5c4(){
    Logger.d("FasterXMLJackson|SafeDK: SField> Lcom/fasterxml/jackson/core/JsonToken;->START_OBJECT:Lcom/fasterxml/jackson/core/JsonToken;");
    if(!DexBridge.isSDKEnabled("com.fasterxml.jackson")){
    return (JsonToken)DexBridge.generateEmptyObject("Lcom/fasterxml/jackson/core/JsonToken;");
    }
    StartTimeStats stats=StartTimeStats.getInstance();
    stats.startMeasure("com.fasterxml.jackson","Lcom/fasterxml/jackson/core/JsonToken;->START_OBJECT:Lcom/fasterxml/jackson/core/JsonToken;");
    JsonToken token=JsonToken.START_OBJECT;
    stats.stopMeasure("Lcom/fasterxml/jackson/core/JsonToken;->START_OBJECT:Lcom/fasterxml/jackson/core/JsonToken;");
    return token;
    }
    
    // Rethrows any throwable, checked ones included, without declaring it.
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T{
    // The cast to T is erased at run time, so the original throwable reaches the caller unchanged
    // and no RuntimeException is ever returned. Callers write throw rethrow$(...) only so the
    // compiler sees that the path ends.
    throw (T)thrown;
    }
}
