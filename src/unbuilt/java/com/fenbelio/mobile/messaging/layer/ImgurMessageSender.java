/*
 * Turns a chat text into one outgoing message and sends it through the parent MessageSender.
 * requestSend asks MessagingHelper for the links in the text, builds an optional plain text part
 * and one JSON part per link, with the mime type from MessageMimeTypeMapper, then assembles a push
 * payload whose text comes from getPreviewString. It then sends the message and records analytics.
 * Every SDK call goes through a static wrapper that checks DexBridge.isSDKEnabled and times the
 * call with StartTimeStats, so a disabled SDK yields a fallback instead of a real call. The only
 * instance state is the notification length cap set at construction.
 */
package com.fenbelio.mobile.messaging.layer;

import android.content.Context;
import android.text.TextUtils;

import b.i.g.d_2;

import com.bluelinelabs.logansquare.LoganSquare;
import com.fenbelio.mobile.ImgurApplication;
import com.fenbelio.mobile.R;
import com.fenbelio.mobile.analytics.ChatAnalytics;
import com.fenbelio.mobile.messaging.MessagingHelper;
import com.fenbelio.mobile.messaging.model.ImgurMessagePartBody;
import com.fenbelio.mobile.util.UrlRouter;
import com.calroto.atlas.messagetypes.MessageSender;
import com.calroto.atlas.util.Util;
import com.calroto.sdk.LayerClient;
import com.calroto.sdk.messaging.Identity;
import com.calroto.sdk.messaging.Message;
import com.calroto.sdk.messaging.MessageOptions;
import com.calroto.sdk.messaging.MessagePart;
import com.calroto.sdk.messaging.PushNotificationPayload;
import com.safedk.android.analytics.StartTimeStats;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import o.a.b_2;

/**
 * The custom MessageSender used to turn imgur links with recognized post IDs to
 * Message Parts with custom mime types
 */
public class ImgurMessageSender extends MessageSender {

    /**
     * Set as the category of each push payload that requestSend builds.
     */
    public static final String MESSAGE_CATEGORY = "LayerMessage";
    /**
     * Set as the sound of each push payload that requestSend builds.
     */
    public static final String DEFAULT_SOUND = "default";

    /**
     * Character cap for the notification preview. A negative value makes substring throw when a
     * preview is built.
     */
    private int maxNotificationLength;

    /**
     * Delegates to the other constructor with a cap of 200 characters.
     */
    public ImgurMessageSender() {
        this(200);
    }

    /**
     * The cap is stored unchecked; zero is accepted and cuts any non-empty text down to just the
     * ellipsis.
     */
    public ImgurMessageSender(int maxNotificationLength) {
        this.maxNotificationLength = maxNotificationLength;
    }

    /**
     * Builds the push text from the sender's display name and the message. An empty name is used
     * when no authenticated user is returned.
     */
    private String getPreviewString(String text) {
        // The authenticated user is looked up on every call, so the name belongs to whoever is
        // signed in at send time.
        Identity identity = safedk_LayerClient_getAuthenticatedUser_e1882ed48d74d08194d9558cf54e697f(
                safedk_MessageSender_getLayerClient_24b6a530215c28e01ef5e518987062c1(this));
        String senderName = (identity == null) ? "" : safedk_Util_getDisplayName_b91094cfb03423649c9eadb461aded39(identity);
        String notificationText = text;
        // With the default 200, a 250-character message becomes its first 200 characters plus an
        // ellipsis, 201 characters in all.
        if (text.length() > maxNotificationLength) {
            // The cut counts UTF-16 chars, and the appended ellipsis makes the preview text one
            // char longer than the cap.
            notificationText = text.substring(0, maxNotificationLength) + "\u2026";
        }
        // Sender name and cut text fill the two format arguments of message_notification_text in
        // that order; the surrounding wording lives in the string resource.
        return safedk_MessageSender_getContext_0a84bc92999604b44f1f077d66056761(this)
                .getString(R.string.message_notification_text, senderName, notificationText);
    }

    /**
     * Accepts a text only when it mentions the domain and UrlRouter classifies it as one of four
     * url types.
     */
    private boolean verifyImgurLink(String text) {
        // The substring check runs first, so UrlRouter.getUrlType receives neither null nor a text
        // without the domain.
        if (text == null || !text.contains("fenbelio.com")) {
            return false;
        }

        int type = UrlRouter.getUrlType(text);
        // Any type other than 1, 2, 3 or 8 returns false.
        return type == 1 || type == 8 || type == 2 || type == 3;
    }

    /**
     * Builds and sends one message. It holds a plain text part unless the whole text is a single
     * link, then one custom mime-typed part per recognized link. Null or blank text returns false
     * and sends nothing.
     */
    public boolean requestSend(String text) {
        // Starts false, so the blank-text exit and a send that throws both report failure.
        boolean sendSuccess = false;
        // trim() makes whitespace-only input, such as three spaces, count as blank.
        if (text == null || text.trim().length() == 0) {
            return sendSuccess;
        }
        // Each pair carries the url type in a and the matched url in b_4; the loop below reads
        // both.
        List<d_2<Integer, String>> imgurLinks = MessagingHelper.getAllImgurLinks(text, true);
        // The preview always comes from the full text, even when the text is only a link.
        String previewString = getPreviewString(text);

        // Parts are handed to newMessage in insertion order: the text part first, if kept, then
        // the link parts in the order the helper returned the links.
        List<MessagePart> parts = new ArrayList<>();
        // The text part is left out only when the list holds exactly one entry whose url equals
        // the whole text. An empty list always keeps the text part. When present, the text part
        // comes before all link parts.
        if (imgurLinks.size() != 1 || !imgurLinks.get(0).b_4.equals(text)) {
            // If the helper returns the text itself as its only url, this branch is skipped and
            // only the link part goes out; a text with words around the link keeps this part as
            // well.
            parts.add(safedk_LayerClient_newMessagePart_e2fb4997b2f88e0198848c282cd5ae09(
                    safedk_MessageSender_getLayerClient_24b6a530215c28e01ef5e518987062c1(this), text));
        }

        // After the loop this holds the last link's mime type, or null when there were no links.
        // The analytics call below reports only that value.
        String mimeType = null;
        for (d_2<Integer, String> link : imgurLinks) {
            // getMimeType returns null for a url type with no mapping.
            mimeType = MessageMimeTypeMapper.getMimeType(link.a);
            String url = link.b_4;
            int extStartPos = url.indexOf(".", url.indexOf("fenbelio.com") + 9);
            // Everything after that dot to the end of the url becomes the extension, so the
            // example gives "jpg"; with no such dot the extension is null.
            String imageExt = extStartPos >= 0 ? url.substring(extStartPos + 1, url.length()) : null;

            // A fresh body per link, so no hash, extension or comment id carries over from a
            // previous link.
            ImgurMessagePartBody body = new ImgurMessagePartBody();
            // The hash is whatever UrlRouter extracts from the url; it is not checked for null or
            // empty here.
            body.hash = UrlRouter.getIdFromUrl(url);
            body.ext = imageExt;
            // commentId is assigned only when the url yields a non-empty id.
            if (!TextUtils.isEmpty(UrlRouter.getCommentId(url))) {
                // getCommentId runs twice with the same url, once for the test and once for the
                // assignment.
                body.commentId = UrlRouter.getCommentId(url);
            }

            b_2.a("Creating Imgur Message Part: %s, %s, %s, %s", mimeType, body.hash, body.ext, body.commentId);
            // A body that fails to serialize is logged and its part is skipped. The message is
            // still sent with the remaining parts.
            try {
                // LoganSquare serializes the body to a JSON string, which getBytes turns into
                // bytes with the platform default charset.
                parts.add(safedk_LayerClient_newMessagePart_fbc6d3da5a2c2c7ba77a71351872122b(
                        safedk_MessageSender_getLayerClient_24b6a530215c28e01ef5e518987062c1(this),
                        mimeType, safedk_LoganSquare_serialize_bdd28c0eeb20055888304b640af8d03d(body).getBytes()));
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        // Each setter wrapper returns the builder to use next, so the variable is reassigned at
        // every step.
        PushNotificationPayload.Builder builder = safedk_PushNotificationPayload$Builder_init_e2fba756708254196924e643453d7fb1();
        // The title is the localized new_message string, identical for every message.
        builder = safedk_PushNotificationPayload$Builder_title_de6db5a81fc8266e14af3d22350b12d7(builder,
                safedk_MessageSender_getContext_0a84bc92999604b44f1f077d66056761(this).getString(R.string.new_message));
        builder = safedk_PushNotificationPayload$Builder_sound_ecbb30f609081e67790df773fe8a8a75(builder, DEFAULT_SOUND);
        builder = safedk_PushNotificationPayload$Builder_category_82e0f754ae9be313750be45867cdc252(builder, MESSAGE_CATEGORY);
        builder = safedk_PushNotificationPayload$Builder_text_c8e2845502ce94995f60780cb901e7de(builder, previewString);
        // With the SDK disabled, each builder wrapper returns null, and build returns a null
        // payload without touching the builder.
        PushNotificationPayload payload = safedk_PushNotificationPayload$Builder_build_55b9941055197d866c7d3ce1166c6531(builder);

        // The payload is attached as the message's default push notification through a fresh
        // MessageOptions.
        Message message = safedk_LayerClient_newMessage_3f3e120aaee0d063957d9e53beca3b55(
                safedk_MessageSender_getLayerClient_24b6a530215c28e01ef5e518987062c1(this),
                safedk_MessageOptions_defaultPushNotificationPayload_33992de466e97e6364ea7d331a320cbf(
                        safedk_MessageOptions_init_3d8c4e1b39cdfe008933d83633de7247(), payload),
                parts);

        // trackMessageSent runs whether send returned true or false. If send or tracking throws,
        // the exception goes to crashlytics and the current sendSuccess is returned. A tracking
        // failure after a successful send therefore still returns true.
        try {
            // The boolean from the parent's send becomes the return value only if this line
            // completes without throwing.
            sendSuccess = safedk_MessageSender_send_4e44a07e0ba1af468d036f7891906734(this, message);
            // The length reported is that of the full original text, links included, not of the
            // capped preview.
            ChatAnalytics.trackMessageSent(ChatAnalytics.attachmentTypeOnMime(mimeType), text.length());
        } catch (Exception e) {
            // Only Exception subclasses are caught; an Error from send or tracking leaves
            // requestSend.
            ImgurApplication.component().crashlytics().logException(e);
        }
        return sendSuccess;
    }

    /**
     * Each wrapper below logs the call and returns a fallback (null, false or DexBridge's empty
     * object) when its SDK is disabled. Otherwise it times the real call between startMeasure and
     * stopMeasure.
     */
    public static Identity safedk_LayerClient_getAuthenticatedUser_e1882ed48d74d08194d9558cf54e697f(LayerClient client) {
        // The full JVM signature is logged before the enabled check, so the log line appears even
        // when the call is skipped.
        Logger.d("Layer|SafeDK: Call> Lcom/calroto/sdk/LayerClient;->getAuthenticatedUser()Lcom/calroto/sdk/messaging/Identity;");
        // With the SDK disabled this returns null, which getPreviewString turns into an empty
        // sender name.
        if (!DexBridge.isSDKEnabled("com.calroto")) {
            return null;
        }
        // Timing starts only after the enabled check, so skipped calls are not measured.
        StartTimeStats stats = StartTimeStats.getInstance();
        stats.startMeasure("com.calroto",
                "Lcom/calroto/sdk/LayerClient;->getAuthenticatedUser()Lcom/calroto/sdk/messaging/Identity;");
        // The identity is returned as the client gives it; getPreviewString handles a null result.
        Identity identity = client.getAuthenticatedUser();
        stats.stopMeasure("Lcom/calroto/sdk/LayerClient;->getAuthenticatedUser()Lcom/calroto/sdk/messaging/Identity;");
        return identity;
    }

    public static MessagePart safedk_LayerClient_newMessagePart_e2fb4997b2f88e0198848c282cd5ae09(LayerClient client,
            String text) {
        // The logged signature names the String overload, which tells it apart from the String and
        // byte array overload below.
        Logger.d("Layer|SafeDK: Call> Lcom/calroto/sdk/LayerClient;->newMessagePart(Ljava/lang/String;)Lcom/calroto/sdk/messaging/MessagePart;");
        // With the SDK disabled the text part added to the list is null.
        if (!DexBridge.isSDKEnabled("com.calroto")) {
            return null;
        }
        StartTimeStats stats = StartTimeStats.getInstance();
        stats.startMeasure("com.calroto",
                "Lcom/calroto/sdk/LayerClient;->newMessagePart(Ljava/lang/String;)Lcom/calroto/sdk/messaging/MessagePart;");
        // Builds the plain text part that requestSend places first in the list.
        MessagePart part = client.newMessagePart(text);
        stats.stopMeasure("Lcom/calroto/sdk/LayerClient;->newMessagePart(Ljava/lang/String;)Lcom/calroto/sdk/messaging/MessagePart;");
        return part;
    }

    public static MessagePart safedk_LayerClient_newMessagePart_fbc6d3da5a2c2c7ba77a71351872122b(LayerClient client,
            String mimeType, byte[] data) {
        Logger.d("Layer|SafeDK: Call> Lcom/calroto/sdk/LayerClient;->newMessagePart(Ljava/lang/String;[B)Lcom/calroto/sdk/messaging/MessagePart;");
        // With the SDK disabled each link part added to the list is null.
        if (!DexBridge.isSDKEnabled("com.calroto")) {
            return null;
        }
        StartTimeStats stats = StartTimeStats.getInstance();
        stats.startMeasure("com.calroto",
                "Lcom/calroto/sdk/LayerClient;->newMessagePart(Ljava/lang/String;[B)Lcom/calroto/sdk/messaging/MessagePart;");
        // The mime type and serialized bytes pass through unchanged, a null mime type included.
        MessagePart part = client.newMessagePart(mimeType, data);
        stats.stopMeasure("Lcom/calroto/sdk/LayerClient;->newMessagePart(Ljava/lang/String;[B)Lcom/calroto/sdk/messaging/MessagePart;");
        return part;
    }

    /**
     * parts is a raw List, so any element type passes the compiler; requestSend supplies its
     * MessagePart list.
     */
    public static Message safedk_LayerClient_newMessage_3f3e120aaee0d063957d9e53beca3b55(LayerClient client,
            MessageOptions options, List parts) {
        Logger.d("Layer|SafeDK: Call> Lcom/calroto/sdk/LayerClient;->newMessage(Lcom/calroto/sdk/messaging/MessageOptions;Ljava/util/List;)Lcom/calroto/sdk/messaging/Message;");
        // When disabled, the null message goes on to the send wrapper, which makes the same check
        // and returns false before using it.
        if (!DexBridge.isSDKEnabled("com.calroto")) {
            return null;
        }
        StartTimeStats stats = StartTimeStats.getInstance();
        stats.startMeasure("com.calroto",
                "Lcom/calroto/sdk/LayerClient;->newMessage(Lcom/calroto/sdk/messaging/MessageOptions;Ljava/util/List;)Lcom/calroto/sdk/messaging/Message;");
        Message message = client.newMessage(options, parts);
        stats.stopMeasure("Lcom/calroto/sdk/LayerClient;->newMessage(Lcom/calroto/sdk/messaging/MessageOptions;Ljava/util/List;)Lcom/calroto/sdk/messaging/Message;");
        return message;
    }

    /**
     * An IOException from LoganSquare.serialize propagates to requestSend, which skips that link's
     * part.
     */
    public static String safedk_LoganSquare_serialize_bdd28c0eeb20055888304b640af8d03d(Object object) throws IOException {
        Logger.d("LoganSquare|SafeDK: Call> Lcom/bluelinelabs/logansquare/LoganSquare;->serialize(Ljava/lang/Object;)Ljava/lang/String;");
        // This wrapper checks the LoganSquare package, not the messaging SDK, so serialization can
        // be disabled independently of message building.
        if (!DexBridge.isSDKEnabled("com.bluelinelabs.logansquare")) {
            return (String) DexBridge.generateEmptyObject("Ljava/lang/String;");
        }
        StartTimeStats stats = StartTimeStats.getInstance();
        stats.startMeasure("com.bluelinelabs.logansquare",
                "Lcom/bluelinelabs/logansquare/LoganSquare;->serialize(Ljava/lang/Object;)Ljava/lang/String;");
        String json = LoganSquare.serialize(object);
        stats.stopMeasure("Lcom/bluelinelabs/logansquare/LoganSquare;->serialize(Ljava/lang/Object;)Ljava/lang/String;");
        return json;
    }

    public static MessageOptions safedk_MessageOptions_defaultPushNotificationPayload_33992de466e97e6364ea7d331a320cbf(MessageOptions options,
            PushNotificationPayload payload) {
        Logger.d("Layer|SafeDK: Call> Lcom/calroto/sdk/messaging/MessageOptions;->defaultPushNotificationPayload(Lcom/calroto/sdk/messaging/PushNotificationPayload;)Lcom/calroto/sdk/messaging/MessageOptions;");
        if (!DexBridge.isSDKEnabled("com.calroto")) {
            return null;
        }
        StartTimeStats stats = StartTimeStats.getInstance();
        stats.startMeasure("com.calroto",
                "Lcom/calroto/sdk/messaging/MessageOptions;->defaultPushNotificationPayload(Lcom/calroto/sdk/messaging/PushNotificationPayload;)Lcom/calroto/sdk/messaging/MessageOptions;");
        // requestSend uses this return value, not the options it passed in, as the message
        // options.
        MessageOptions result = options.defaultPushNotificationPayload(payload);
        stats.stopMeasure("Lcom/calroto/sdk/messaging/MessageOptions;->defaultPushNotificationPayload(Lcom/calroto/sdk/messaging/PushNotificationPayload;)Lcom/calroto/sdk/messaging/MessageOptions;");
        return result;
    }

    public static MessageOptions safedk_MessageOptions_init_3d8c4e1b39cdfe008933d83633de7247() {
        Logger.d("Layer|SafeDK: Call> Lcom/calroto/sdk/messaging/MessageOptions;-><init>()V");
        if (!DexBridge.isSDKEnabled("com.calroto")) {
            return null;
        }
        StartTimeStats stats = StartTimeStats.getInstance();
        stats.startMeasure("com.calroto", "Lcom/calroto/sdk/messaging/MessageOptions;-><init>()V");
        // requestSend creates new MessageOptions for each message, so no payload setting is shared
        // between sends.
        MessageOptions options = new MessageOptions();
        stats.stopMeasure("Lcom/calroto/sdk/messaging/MessageOptions;-><init>()V");
        return options;
    }

    /**
     * Used by getPreviewString for the format string and by requestSend for the title; when
     * disabled it returns the DexBridge fallback typed as Context, not null.
     */
    public static Context safedk_MessageSender_getContext_0a84bc92999604b44f1f077d66056761(MessageSender sender) {
        Logger.d("Layer|SafeDK: Call> Lcom/calroto/atlas/messagetypes/MessageSender;->getContext()Landroid/content/Context;");
        if (!DexBridge.isSDKEnabled("com.calroto")) {
            return (Context) DexBridge.generateEmptyObject("Landroid/content/Context;");
        }
        StartTimeStats stats = StartTimeStats.getInstance();
        stats.startMeasure("com.calroto",
                "Lcom/calroto/atlas/messagetypes/MessageSender;->getContext()Landroid/content/Context;");
        Context context = sender.getContext();
        stats.stopMeasure("Lcom/calroto/atlas/messagetypes/MessageSender;->getContext()Landroid/content/Context;");
        return context;
    }

    public static LayerClient safedk_MessageSender_getLayerClient_24b6a530215c28e01ef5e518987062c1(MessageSender sender) {
        Logger.d("Layer|SafeDK: Call> Lcom/calroto/atlas/messagetypes/MessageSender;->getLayerClient()Lcom/calroto/sdk/LayerClient;");
        // While the SDK is disabled, the null client returned here reaches only other wrappers.
        // Those return their fallback before touching the client.
        if (!DexBridge.isSDKEnabled("com.calroto")) {
            return null;
        }
        StartTimeStats stats = StartTimeStats.getInstance();
        stats.startMeasure("com.calroto",
                "Lcom/calroto/atlas/messagetypes/MessageSender;->getLayerClient()Lcom/calroto/sdk/LayerClient;");
        // Every shown caller passes this instance as the sender.
        LayerClient layerClient = sender.getLayerClient();
        stats.stopMeasure("Lcom/calroto/atlas/messagetypes/MessageSender;->getLayerClient()Lcom/calroto/sdk/LayerClient;");
        return layerClient;
    }

    public static boolean safedk_MessageSender_send_4e44a07e0ba1af468d036f7891906734(MessageSender sender, Message message) {
        Logger.d("Layer|SafeDK: Call> Lcom/calroto/atlas/messagetypes/MessageSender;->send(Lcom/calroto/sdk/messaging/Message;)Z");
        // A disabled SDK means nothing is sent and requestSend returns false.
        if (!DexBridge.isSDKEnabled("com.calroto")) {
            return false;
        }
        StartTimeStats stats = StartTimeStats.getInstance();
        stats.startMeasure("com.calroto",
                "Lcom/calroto/atlas/messagetypes/MessageSender;->send(Lcom/calroto/sdk/messaging/Message;)Z");
        // Calls send on the given sender, which in requestSend is the instance itself.
        boolean sent = sender.send(message);
        stats.stopMeasure("Lcom/calroto/atlas/messagetypes/MessageSender;->send(Lcom/calroto/sdk/messaging/Message;)Z");
        return sent;
    }

    public static PushNotificationPayload safedk_PushNotificationPayload$Builder_build_55b9941055197d866c7d3ce1166c6531(PushNotificationPayload.Builder builder) {
        Logger.d("Layer|SafeDK: Call> Lcom/calroto/sdk/messaging/PushNotificationPayload$Builder;->build()Lcom/calroto/sdk/messaging/PushNotificationPayload;");
        if (!DexBridge.isSDKEnabled("com.calroto")) {
            return null;
        }
        StartTimeStats stats = StartTimeStats.getInstance();
        stats.startMeasure("com.calroto",
                "Lcom/calroto/sdk/messaging/PushNotificationPayload$Builder;->build()Lcom/calroto/sdk/messaging/PushNotificationPayload;");
        // Turns the builder filled by title, sound, category and text into the payload.
        PushNotificationPayload payload = builder.build();
        stats.stopMeasure("Lcom/calroto/sdk/messaging/PushNotificationPayload$Builder;->build()Lcom/calroto/sdk/messaging/PushNotificationPayload;");
        return payload;
    }

    public static PushNotificationPayload.Builder safedk_PushNotificationPayload$Builder_category_82e0f754ae9be313750be45867cdc252(PushNotificationPayload.Builder builder,
            String category) {
        Logger.d("Layer|SafeDK: Call> Lcom/calroto/sdk/messaging/PushNotificationPayload$Builder;->category(Ljava/lang/String;)Lcom/calroto/sdk/messaging/PushNotificationPayload$Builder;");
        if (!DexBridge.isSDKEnabled("com.calroto")) {
            return null;
        }
        StartTimeStats stats = StartTimeStats.getInstance();
        stats.startMeasure("com.calroto",
                "Lcom/calroto/sdk/messaging/PushNotificationPayload$Builder;->category(Ljava/lang/String;)Lcom/calroto/sdk/messaging/PushNotificationPayload$Builder;");
        // Receives MESSAGE_CATEGORY from requestSend.
        PushNotificationPayload.Builder result = builder.category(category);
        stats.stopMeasure("Lcom/calroto/sdk/messaging/PushNotificationPayload$Builder;->category(Ljava/lang/String;)Lcom/calroto/sdk/messaging/PushNotificationPayload$Builder;");
        return result;
    }

    public static PushNotificationPayload.Builder safedk_PushNotificationPayload$Builder_init_e2fba756708254196924e643453d7fb1() {
        Logger.d("Layer|SafeDK: Call> Lcom/calroto/sdk/messaging/PushNotificationPayload$Builder;-><init>()V");
        if (!DexBridge.isSDKEnabled("com.calroto")) {
            return null;
        }
        StartTimeStats stats = StartTimeStats.getInstance();
        stats.startMeasure("com.calroto", "Lcom/calroto/sdk/messaging/PushNotificationPayload$Builder;-><init>()V");
        // requestSend creates a new builder for each message, so settings from an earlier send do
        // not carry over.
        PushNotificationPayload.Builder builder = new PushNotificationPayload.Builder();
        stats.stopMeasure("Lcom/calroto/sdk/messaging/PushNotificationPayload$Builder;-><init>()V");
        return builder;
    }

    public static PushNotificationPayload.Builder safedk_PushNotificationPayload$Builder_sound_ecbb30f609081e67790df773fe8a8a75(PushNotificationPayload.Builder builder,
            String sound) {
        Logger.d("Layer|SafeDK: Call> Lcom/calroto/sdk/messaging/PushNotificationPayload$Builder;->sound(Ljava/lang/String;)Lcom/calroto/sdk/messaging/PushNotificationPayload$Builder;");
        if (!DexBridge.isSDKEnabled("com.calroto")) {
            return null;
        }
        StartTimeStats stats = StartTimeStats.getInstance();
        stats.startMeasure("com.calroto",
                "Lcom/calroto/sdk/messaging/PushNotificationPayload$Builder;->sound(Ljava/lang/String;)Lcom/calroto/sdk/messaging/PushNotificationPayload$Builder;");
        // Receives DEFAULT_SOUND from requestSend.
        PushNotificationPayload.Builder result = builder.sound(sound);
        stats.stopMeasure("Lcom/calroto/sdk/messaging/PushNotificationPayload$Builder;->sound(Ljava/lang/String;)Lcom/calroto/sdk/messaging/PushNotificationPayload$Builder;");
        return result;
    }

    public static PushNotificationPayload.Builder safedk_PushNotificationPayload$Builder_text_c8e2845502ce94995f60780cb901e7de(PushNotificationPayload.Builder builder,
            String text) {
        Logger.d("Layer|SafeDK: Call> Lcom/calroto/sdk/messaging/PushNotificationPayload$Builder;->text(Ljava/lang/String;)Lcom/calroto/sdk/messaging/PushNotificationPayload$Builder;");
        if (!DexBridge.isSDKEnabled("com.calroto")) {
            return null;
        }
        StartTimeStats stats = StartTimeStats.getInstance();
        stats.startMeasure("com.calroto",
                "Lcom/calroto/sdk/messaging/PushNotificationPayload$Builder;->text(Ljava/lang/String;)Lcom/calroto/sdk/messaging/PushNotificationPayload$Builder;");
        // Receives the preview from getPreviewString, already capped.
        PushNotificationPayload.Builder result = builder.text(text);
        stats.stopMeasure("Lcom/calroto/sdk/messaging/PushNotificationPayload$Builder;->text(Ljava/lang/String;)Lcom/calroto/sdk/messaging/PushNotificationPayload$Builder;");
        return result;
    }

    public static PushNotificationPayload.Builder safedk_PushNotificationPayload$Builder_title_de6db5a81fc8266e14af3d22350b12d7(PushNotificationPayload.Builder builder,
            String title) {
        Logger.d("Layer|SafeDK: Call> Lcom/calroto/sdk/messaging/PushNotificationPayload$Builder;->title(Ljava/lang/String;)Lcom/calroto/sdk/messaging/PushNotificationPayload$Builder;");
        if (!DexBridge.isSDKEnabled("com.calroto")) {
            return null;
        }
        StartTimeStats stats = StartTimeStats.getInstance();
        stats.startMeasure("com.calroto",
                "Lcom/calroto/sdk/messaging/PushNotificationPayload$Builder;->title(Ljava/lang/String;)Lcom/calroto/sdk/messaging/PushNotificationPayload$Builder;");
        // Receives the localized new_message title.
        PushNotificationPayload.Builder result = builder.title(title);
        stats.stopMeasure("Lcom/calroto/sdk/messaging/PushNotificationPayload$Builder;->title(Ljava/lang/String;)Lcom/calroto/sdk/messaging/PushNotificationPayload$Builder;");
        return result;
    }

    /**
     * Only reached with a non-null identity, since getPreviewString tests for null first.
     */
    public static String safedk_Util_getDisplayName_b91094cfb03423649c9eadb461aded39(Identity identity) {
        Logger.d("Layer|SafeDK: Call> Lcom/calroto/atlas/util/Util;->getDisplayName(Lcom/calroto/sdk/messaging/Identity;)Ljava/lang/String;");
        if (!DexBridge.isSDKEnabled("com.calroto")) {
            // When disabled, the sender name in the preview is this fallback String rather than
            // the real display name.
            return (String) DexBridge.generateEmptyObject("Ljava/lang/String;");
        }
        StartTimeStats stats = StartTimeStats.getInstance();
        stats.startMeasure("com.calroto",
                "Lcom/calroto/atlas/util/Util;->getDisplayName(Lcom/calroto/sdk/messaging/Identity;)Ljava/lang/String;");
        String displayName = Util.getDisplayName(identity);
        stats.stopMeasure("Lcom/calroto/atlas/util/Util;->getDisplayName(Lcom/calroto/sdk/messaging/Identity;)Ljava/lang/String;");
        return displayName;
    }

}
