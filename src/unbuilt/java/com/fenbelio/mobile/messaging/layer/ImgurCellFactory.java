/*
 * Turns chat messages made of plain-text parts or mapped post MIME types into list cells.
 * isBindable and isType decide whether a message belongs to this factory. parseContent gathers the
 * text and JSON post bodies into an ImgurCellInfo, and bindCellHolder shows that text, a GIF, or a
 * post preview in a CellHolder built by createCellHolder. getPreviewText summarizes a message from
 * its second part, or from its only part. parseContent is synchronized and may block its thread
 * for about eleven seconds while the first part's content loads.
 */
package com.fenbelio.mobile.messaging.layer;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;

import com.bluelinelabs.logansquare.LoganSquare;
import com.fenbelio.mobile.ImgurApplication;
import com.fenbelio.mobile.R;
import com.fenbelio.mobile.analytics.LifecycleAnalytics;
import com.fenbelio.mobile.analytics.Location;
import com.fenbelio.mobile.clipboard.ClipboardHelperService;
import com.fenbelio.mobile.messaging.model.ImgurMessagePartBody;
import com.fenbelio.mobile.messaging.view.MessagePostView;
import com.fenbelio.mobile.util.ImgurUrlUtils;
import com.fenbelio.mobile.util.TextViewUtils;
import com.fenbelio.mobile.util.WindowUtils;
import com.fenbelio.mobile.view.AspectRatioGifImageView;
import com.fenbelio.mobile.web.LightboxActivity;
import com.calroto.atlas.messagetypes.AtlasCellFactory;
import com.calroto.atlas.util.Util;
import com.calroto.sdk.LayerClient;
import com.calroto.sdk.messaging.Message;
import com.calroto.sdk.messaging.MessagePart;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import o.a.b_2;

public class ImgurCellFactory extends AtlasCellFactory<ImgurCellFactory.CellHolder, ImgurCellFactory.ImgurCellInfo> {
    public static final String EMPTY_STRING = "";

    public final static String TEXT_MIME_TYPE = "text/plain";

    public ImgurCellFactory() {
        // 1024 * 256 = 262,144 is handed to the base constructor, while each parsed result reports
        // its own size through sizeOf.
        super(1024 * 256);
    }

    /**
     * Result of parseContent. messageText stays null when the message has no text or standalone
     * comment part. parts holds one body per other non-comment part, in message order.
     */
    public static class ImgurCellInfo implements ParsedContent {
        private final String messageText;
        private final List<ImgurMessagePartBody> parts;
        /**
         * Sum of the data lengths of every part, the text part included. For example, a 12-byte
         * text part plus a 200-byte JSON part gives 212.
         */
        private final int partSize;

        public ImgurCellInfo(String messageText, List<ImgurMessagePartBody> parts, int totalByteSize) {
            this.messageText = messageText;
            this.parts = parts;
            this.partSize = totalByteSize;
        }

        public CharSequence getMessageText() {
            return messageText;
        }

        public List<ImgurMessagePartBody> getParts() {
            return parts;
        }

        @Override
        public int sizeOf() {
            return partSize;
        }
    }

    public static class CellHolder extends AtlasCellFactory.CellHolder {
        public final boolean isMe;

        public final TextView chatMessage;
        public final MessagePostView postPreviewView;
        public final AspectRatioGifImageView gifImageView;

        public CellHolder(final View view, boolean isMe) {
            this.isMe = isMe;
            this.chatMessage = view.findViewById(R.id.cell_text);
            // Caps a bubble at three quarters of the screen width, e.g. 1080 px gives 810 px.
            chatMessage.setMaxWidth((int)(WindowUtils.getDeviceWidthPx() * 0.75f));
            chatMessage.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // Copies whatever text is currently bound. Returning true consumes the long
                    // press so no click follows.
                    ClipboardHelperService.sendCopyTextAndShowToastIntent(v.getContext(), String.valueOf(chatMessage.getText()));
                    return true;
                }
            });
            // Without LinkMovementMethod, the spans added by linkifyWhitelistedLinks would draw
            // but not respond to taps.
            chatMessage.setMovementMethod(LinkMovementMethod.getInstance());
            chatMessage.setLinksClickable(true);
            this.postPreviewView = view.findViewById(R.id.post_view);
            this.gifImageView = view.findViewById(R.id.gif_msg_iv);
            gifImageView.fixedDimension(true, true);
            gifImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The field is null whenever a post preview is shown or the GIF failed to
                    // load, so a tap then does nothing.
                    if (directImgUri != null) {
                        LightboxActivity.startLightbox(v.getContext(), directImgUri, Location.CHAT);
                    }
                }
            });
        }

        /**
         * bindCellHolder sets this on every bind, and so does the GIF failure listener. It is
         * reset to null outside the GIF path so a recycled holder never opens an earlier message's
         * image.
         */
        private Uri directImgUri;
        public void setDirectImgUri(Uri uri) {
            this.directImgUri = uri;
        }
    }

    static void trackChatMessageLinkClicked() {
        LifecycleAnalytics.trackInteralImgurLinkClicked(LifecycleAnalytics.AnalyticsLinkType.LINK_FROM_CHAT_MESSAGE_BODY);
    }

    /**
     * Returns the part used for the preview: the second part if there are two or more, else the only one.
     */
    private MessagePart getPreviewablePart(Message message) {
        // With three or more parts, index 1 is still used. Zero parts gives null, which
        // getPreviewText turns into an empty string.
        if (message.getMessageParts().size() >= 2) {
            return message.getMessageParts().get(1);
        } else if (message.getMessageParts().size() == 1) {
            return message.getMessageParts().get(0);
        }
        return null;
    }

    @Override
    public String getPreviewText(Context context, Message message) {
        final LayerClient layerClient = ImgurApplication.getInstance().getLayerClient();
        if (layerClient == null) {
            return EMPTY_STRING;
        }

        // Compares references, not equality, so it relies on the client returning the same
        // identity object as the sender.
        boolean messageIsMine = message.getSender() == layerClient.getAuthenticatedUser();

        // Get the most previewable part of the message
        MessagePart previewablePart = getPreviewablePart(message);

        // If there is no parts, we can't generate a preview.
        if (previewablePart == null) {
            return EMPTY_STRING;
        }

        // A negative post type means the mapper does not know the MIME type, such as text/plain.
        // The else branch then shows the raw bytes as text.
        final int postType = MessageMimeTypeMapper.getPostType(previewablePart.getMimeType());
        if (postType >= 0) {
            switch (postType) {
                // Type 6 is the comment type that parseContent also checks, and it uses the
                // received wording whoever sent it. Types 1 and 8 share the gallery strings. Any
                // other mapped type shows the conversation title.
                case 6:
                    return context.getString(R.string.received_comment);
                case 2:
                    if (messageIsMine) {
                        return context.getString(R.string.send_unlisted_album);
                    } else {
                        return context.getString(R.string.received_unlisted_album);
                    }
                case 1:
                case 8:
                    if (messageIsMine) {
                        return context.getString(R.string.sent_gallery_post);
                    } else {
                        return context.getString(R.string.received_gallery_post);
                    }
                case 3:
                    if (messageIsMine) {
                        return context.getString(R.string.sent_unlisted_image);
                    } else {
                        return context.getString(R.string.received_unlisted_image);
                    }
                default:
                    return Util.getConversationTitle(layerClient, message.getConversation());
            }
        } else {
            // Grab the message text
            if(previewablePart.getData() == null) {
                return EMPTY_STRING;
            } else {
                // Decodes with the platform default charset, which is UTF-8 on Android.
                return new String(previewablePart.getData());
            }
        }
    }

    @Override
    public boolean isBindable(Message message) {
        // Guards isType, which would dereference the message.
        if (message == null) {
            return false;
        }

        return isType(message);
    }

    @Override
    public boolean isType(Message message) {
        boolean result = false;
        // Does not stop early: any single matching part claims the whole message. For example,
        // image/jpeg plus text/plain returns true.
        for (MessagePart part : message.getMessageParts()) {
            if (part.getMimeType().equals(TEXT_MIME_TYPE) ||
                    MessageMimeTypeMapper.containsMimeType(part.getMimeType())) {
                result = true;
            }
        }

        return result;
    }

    @Override
    public void bindCellHolder(CellHolder cellHolder, ImgurCellInfo cellInfo, Message message, CellHolderSpecs specs) {
        // A null messageText counts as empty, so the bubble is hidden.
        if (TextUtils.isEmpty(cellInfo.getMessageText())) {
            cellHolder.chatMessage.setVisibility(View.GONE);
        } else {
            cellHolder.chatMessage.setVisibility(View.VISIBLE);
            // Links are tinted differently on the sender's and receiver's side.
            int linkColor = cellHolder.isMe ?
                    ResourcesCompat.getColor(cellHolder.chatMessage.getResources(), R.color.message_item_title_color_me, cellHolder.chatMessage.getContext().getTheme()) :
                    ResourcesCompat.getColor(cellHolder.chatMessage.getResources(), R.color.message_item_title_color, cellHolder.chatMessage.getContext().getTheme());
            TextViewUtils.linkifyWhitelistedLinks(cellHolder.chatMessage, cellInfo.getMessageText(), linkColor, ImgurCellFactory::trackChatMessageLinkClicked);
        }

        if (cellInfo.getParts().size() > 0) {
            // Only the first parsed body is displayed; any others are ignored.
            final ImgurMessagePartBody body = cellInfo.getParts().get(0);
            // Only unlisted images (type 3) whose extension contains "gif", like "gif" or "gifv",
            // take the animated path.
            if (body.postType == 3 && body.ext != null && body.ext.contains("gif")) {
                cellHolder.gifImageView.setVisibility(View.VISIBLE);
                cellHolder.postPreviewView.setVisibility(View.GONE);
                // A fresh listener per bind carries this body so a failed load can fall back to
                // the post preview.
                cellHolder.gifImageView.setGifImageViewListener(new GifRequestListener(body, cellHolder));
                Uri imgurUri = ImgurUrlUtils.createLink(body.postType, body.hash, body.ext, false);
                cellHolder.gifImageView.setImgurGifLink(String.valueOf(imgurUri));
                cellHolder.setDirectImgUri(imgurUri);
            } else {
                cellHolder.gifImageView.setVisibility(View.GONE);
                cellHolder.postPreviewView.setVisibility(View.VISIBLE);
                cellHolder.postPreviewView.setMessageData(body);
                cellHolder.setDirectImgUri(null);
            }
        } else {
            cellHolder.postPreviewView.setVisibility(View.GONE);
            cellHolder.gifImageView.setVisibility(View.GONE);
            cellHolder.setDirectImgUri(null);
        }
    }

    @Override
    public CellHolder createCellHolder(ViewGroup cellView, boolean isMine, LayoutInflater layoutInflater) {
        // With attachToRoot true, inflate returns cellView itself, so the holder's findViewById
        // lookups search the whole cell.
        return new CellHolder(
                layoutInflater.inflate((isMine ? R.layout.imgur_message_item_cell_me : R.layout.imgur_message_item_cell_them), cellView, true),
                isMine
        );
    }

    @Override
    public synchronized ImgurCellInfo parseContent(LayerClient layerClient, Message message) {
        // Waiting only happens when the first part's content is not ready. Later parts are never
        // waited on.
        if (message.getMessageParts().size() > 0 && !message.getMessageParts().get(0).isContentReady()) {
            int count = 0;
            // Wait in one-second steps, at most 11 times, until content is ready or the thread is interrupted
            while (true) {
                try {
                    // Because the method is synchronized, wait releases the factory's monitor
                    // while sleeping. After the eleventh timed wait count is 11, which is greater
                    // than 10, so the longest block is about eleven seconds.
                    wait(1000l);
                    count++;
                    if (message.getMessageParts().get(0).isContentReady()) {
                        break;
                    }
                    if (count > 10) {
                        break;
                    }
                } catch (InterruptedException e) {
                    e.printStackTrace();
                    break;
                }
            }
        }

        String messageText = null;
        List<ImgurMessagePartBody> imgurMessagePartBodies = new ArrayList<>();
        int totalByteSize = 0;
        for (MessagePart part : message.getMessageParts()) {
            // Parts whose data is null add 0.
            totalByteSize += part.getData() == null ? 0 : part.getData().length;
            if (part.getMimeType().equals(ImgurCellFactory.TEXT_MIME_TYPE)) {
                // If several text parts exist, the last one wins. A text part that is not ready
                // becomes an empty string, which hides the bubble.
                messageText = part.isContentReady() ? new String(part.getData()) : EMPTY_STRING;
            } else if (part.getMimeType().equals(MessageMimeTypeMapper.getMimeType(6)) && message.getMessageParts().size() == 1) {
                try {
                    ImgurMessagePartBody model = LoganSquare.parse(new String(part.getData()), ImgurMessagePartBody.class);
                    // Both hash and commentId must be non-empty to build a link; otherwise the
                    // placeholder text is shown.
                    if (!TextUtils.isEmpty(model.hash) && !TextUtils.isEmpty(model.commentId)) {
                        messageText = ImgurUrlUtils.createCommentLink(model.hash, model.commentId, false).toString();
                    } else {
                        messageText = "[Error Parsing Comment Link]";
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    messageText = "[Error Parsing Comment Link]";
                }
            } else if (!part.getMimeType().equals(MessageMimeTypeMapper.getMimeType(6))) {
                try {
                    ImgurMessagePartBody model = LoganSquare.parse(new String(part.getData()), ImgurMessagePartBody.class);
                    model.postType = MessageMimeTypeMapper.getPostType(part.getMimeType());
                    imgurMessagePartBodies.add(model);
                } catch (IOException e) {
                    // A part that fails to parse is logged and left out of the parts list, while
                    // its bytes still count toward totalByteSize.
                    b_2.d(e, "Failed to get create model from message part: mime type=%s", part.getMimeType());
                }
            }
        }

        return new ImgurCellInfo(messageText, imgurMessagePartBodies, totalByteSize);
    }

    /**
     * Holds the holder through a WeakReference so a pending GIF load does not keep a discarded
     * cell alive.
     */
    private static class GifRequestListener implements AspectRatioGifImageView.GifImageViewListener {
        private ImgurMessagePartBody body;
        private WeakReference<CellHolder> cellHolderRef;

        public GifRequestListener(ImgurMessagePartBody body, CellHolder holder) {
            this.body = body;
            this.cellHolderRef = new WeakReference<>(holder);
        }

        @Override
        public void onResourceReady() {

        }

        @Override
        public void onException(Exception e, String cause) {
            // If the holder has been garbage-collected, the failure is ignored. Otherwise the cell
            // switches to the static post preview and taps stop opening the lightbox.
            if (cellHolderRef != null && cellHolderRef.get() != null) {
                CellHolder cellHolder = cellHolderRef.get();
                cellHolder.gifImageView.setVisibility(View.GONE);
                cellHolder.postPreviewView.setMessageData(body);
                cellHolder.postPreviewView.setVisibility(View.VISIBLE);
                cellHolder.setDirectImgUri(null);
            }
        }
    }
}
