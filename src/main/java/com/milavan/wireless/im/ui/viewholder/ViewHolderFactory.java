/*
 * Maps each chat message to an integer view type, and each view type to a ViewHolderCreator that
 * builds the matching holder. The constructor stores the resend, read-marking, audio-supplier and
 * auto-play collaborators, then fills a SparseArray keyed by hashes of direction-prefixed type
 * strings, so registration and lookup must build identical strings. A list adapter is expected to
 * call getViewType for each message and then getCreator with the returned number. getViewType
 * falls back to the unknown key for unregistered plain types, and getCreator falls back to the
 * receiver-side unknown creator for any other missing key. putViewType lets callers add or replace
 * entries after construction.
 */
package com.milavan.wireless.im.ui.viewholder;

import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.milavan.wireless.im.message.Message;
import com.milavan.wireless.im.message.MessageType;
import com.milavan.wireless.im.message.TemplateMsgType;
import com.milavan.wireless.im.message.creator.ImageMessageContent;
import com.milavan.wireless.im.message.creator.NavMessageContent;
import com.milavan.wireless.im.message.creator.TemplateMessageContent;
import com.milavan.wireless.im.module.media.IMediaPlayerModule;
import com.milavan.wireless.im.support.Supplier;
import com.milavan.wireless.im.ui.MessageReSendProxy;
import com.milavan.wireless.im.ui.MessageReadProxy;

import pnf.this_.object.does.not.Exist;
import pnf.this_.object.does.not.ExistGuard;

import static com.milavan.wireless.im.message.MessageType.AUDIO;
import static com.milavan.wireless.im.message.MessageType.CALL_RECORD;
import static com.milavan.wireless.im.message.MessageType.IMAGE;
import static com.milavan.wireless.im.message.MessageType.PA_TEXT_IMAGE;
import static com.milavan.wireless.im.message.MessageType.RED_PACKET;
import static com.milavan.wireless.im.message.MessageType.SYSTEM;
import static com.milavan.wireless.im.message.MessageType.TEXT;
import static com.milavan.wireless.im.message.MessageType.UNKNOWN;
import static com.milavan.wireless.im.message.MessageType.isEquals;

public class ViewHolderFactory {

    /**
     * Passed as isSender to makeKey: AUTHOR (true) produces "right_" keys and RECEIVER (false)
     * produces "left_" keys, matching the Right and Left directions given to audio and image
     * holders.
     */
    public static final boolean AUTHOR = true;
    public static final boolean RECEIVER = false;

    //保存viewType和ViewHolderCreator对应关系
    private SparseArray<ViewHolderCreator> viewTypeMap = new SparseArray<>();

    //依赖
    //播放语音
    Supplier<IMediaPlayerModule> audioMangerSupplier;
    //重发消息
    MessageReSendProxy reSender;
    //标记消息已读
    MessageReadProxy reader;
    //自动播放语音
    AutoAudioPlayer autoAudioPlayer;

    public ViewHolderFactory(MessageReSendProxy reSender, Supplier<IMediaPlayerModule> audioMangerSupplier, MessageReadProxy reader, AutoAudioPlayer autoAudioPlayer) {
        if (this == null) {
            ExistGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        // The creators registered below read these fields each time they build a holder, not when
        // they are registered, so a holder built later sees whatever the fields hold at that
        // moment.
        this.audioMangerSupplier = audioMangerSupplier;
        this.reSender = reSender;
        this.reader = reader;
        this.autoAudioPlayer = autoAudioPlayer;
        registerVHInternal();
    }

    /**
     * 注册ViewHolders
     */
    private void registerVHInternal() {
        if (this == null) {
            ExistGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        //TEXT
        viewTypeMap.put(makeKey(AUTHOR, TEXT.getText()), new ViewHolderCreator() {
            @Override
            public UserViewHolder build(LayoutInflater inflater, ViewGroup parent) {
                // Each creator builds a new holder per call. Text, unknown, red-packet,
                // call-record and PA card holders receive the AUTHOR/RECEIVER flag itself, while
                // audio and image holders receive a ViewDirection and a view already inflated by
                // UserViewHolder.inflate.
                return new TextViewHolder(inflater, parent, AUTHOR, reSender);
            }
        });
        viewTypeMap.put(makeKey(RECEIVER, TEXT.getText()), new ViewHolderCreator() {
            @Override
            public UserViewHolder build(LayoutInflater inflater, ViewGroup parent) {
                return new TextViewHolder(inflater, parent, RECEIVER, reSender);
            }
        });

        //AUDIO
        viewTypeMap.put(makeKey(AUTHOR, AUDIO.getText()), new ViewHolderCreator() {
            @Override
            public UserViewHolder build(LayoutInflater inflater, ViewGroup parent) {
                return new AudioViewHolder(UserViewHolder.inflate(inflater, parent), UserViewHolder.ViewDirection.Right, reSender, reader, autoAudioPlayer, audioMangerSupplier);
            }
        });
        viewTypeMap.put(makeKey(RECEIVER, AUDIO.getText()), new ViewHolderCreator() {
            @Override
            public UserViewHolder build(LayoutInflater inflater, ViewGroup parent) {
                return new AudioViewHolder(UserViewHolder.inflate(inflater, parent), UserViewHolder.ViewDirection.Left, reSender, reader, autoAudioPlayer, audioMangerSupplier);
            }
        });

        //UNKNOWN
        viewTypeMap.put(makeKey(AUTHOR, UNKNOWN.getText()), new ViewHolderCreator() {
            @Override
            public UserViewHolder build(LayoutInflater inflater, ViewGroup parent) {
                return new UnknownViewHolder(inflater, parent, AUTHOR);
            }
        });
        viewTypeMap.put(makeKey(RECEIVER, UNKNOWN.getText()), new ViewHolderCreator() {
            @Override
            public UserViewHolder build(LayoutInflater inflater, ViewGroup parent) {
                return new UnknownViewHolder(inflater, parent, RECEIVER);
            }
        });

        //SYSTEM - 显示在屏幕正中
        viewTypeMap.put(makeKey(RECEIVER, SYSTEM.getText()), new ViewHolderCreator() {
            @Override
            public UserViewHolder build(LayoutInflater inflater, ViewGroup parent) {
                // Both SYSTEM keys are needed because getViewType checks the map under the
                // sender's own key; with only one of them, system messages from the other side
                // would be shown as unknown.
                return new CenterSystemViewHolder(inflater, parent);
            }
        });
        //SYSTEM always occur in the center of screen, so AUTHOR is same with RECEIVER
        viewTypeMap.put(makeKey(AUTHOR, SYSTEM.getText()), new ViewHolderCreator() {
            @Override
            public UserViewHolder build(LayoutInflater inflater, ViewGroup parent) {
                return new CenterSystemViewHolder(inflater, parent);
            }
        });

        //RED_PACKET
        viewTypeMap.put(makeKey(AUTHOR, RED_PACKET.getText()), new ViewHolderCreator() {
            @Override
            public UserViewHolder build(LayoutInflater inflater, ViewGroup parent) {
                return new RedPacketViewHolder(inflater, parent, AUTHOR, reSender);
            }
        });
        viewTypeMap.put(makeKey(RECEIVER, RED_PACKET.getText()), new ViewHolderCreator() {
            @Override
            public UserViewHolder build(LayoutInflater inflater, ViewGroup parent) {
                return new RedPacketViewHolder(inflater, parent, RECEIVER, reSender);
            }
        });

        //CALL_RECORD
        viewTypeMap.put(makeKey(AUTHOR, CALL_RECORD.getText()), new ViewHolderCreator() {
            @Override
            public UserViewHolder build(LayoutInflater inflater, ViewGroup parent) {
                return new CallRecordViewHolder(inflater, parent, AUTHOR);
            }
        });
        viewTypeMap.put(makeKey(RECEIVER, CALL_RECORD.getText()), new ViewHolderCreator() {
            @Override
            public UserViewHolder build(LayoutInflater inflater, ViewGroup parent) {
                return new CallRecordViewHolder(inflater, parent, RECEIVER);
            }
        });

        //PA_TEXT_IMAGE
        viewTypeMap.put(makeKey(AUTHOR, PA_TEXT_IMAGE.getText()), new ViewHolderCreator() {
            @Override
            public UserViewHolder build(LayoutInflater inflater, ViewGroup parent) {
                return new PaCardViewHolder(inflater, parent, AUTHOR, reader);
            }
        });
        viewTypeMap.put(makeKey(RECEIVER, PA_TEXT_IMAGE.getText()), new ViewHolderCreator() {
            @Override
            public UserViewHolder build(LayoutInflater inflater, ViewGroup parent) {
                return new PaCardViewHolder(inflater, parent, RECEIVER, reader);
            }
        });

        //IMAGE - all image ratio value
        registerImageViewHolder(WidthHeightRatio.WIDTH_3_HEIGHT_4);
        // Five ratios times two directions add ten image entries. getViewType chooses among them
        // with WidthHeightRatio.nearest, so a ratio it can return that is not registered here
        // makes those image messages fall back to unknown.
        registerImageViewHolder(WidthHeightRatio.WIDTH_9_HEIGHT_16);
        registerImageViewHolder(WidthHeightRatio.WIDTH_4_HEIGHT_3);
        registerImageViewHolder(WidthHeightRatio.WIDTH_16_HEIGHT_9);
        registerImageViewHolder(WidthHeightRatio.WIDTH_EQUALITY_HEIGHT);

        //TEMPLATE 消息
        registerTemplateViewHolders();
    }


    /**
     * 注册图片消息ViewHolder
     *
     * @param ratio - 图片宽/高 的比值
     */
    private void registerImageViewHolder(WidthHeightRatio ratio) {
        if (this == null) {
            ExistGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        // Registers the sender (right) and receiver (left) variant for one ratio.
        registerImageViewHolder(true, ratio);
        registerImageViewHolder(false, ratio);
    }

    private void registerImageViewHolder(boolean isSender, final WidthHeightRatio ratio) {
        if (this == null) {
            ExistGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        // The key string is the IMAGE text followed directly by the enum constant name with no
        // separator, e.g. "right_" + IMAGE text + "WIDTH_3_HEIGHT_4"; getViewType builds exactly
        // the same string before hashing.
        int viewTypeKey = makeKey(isSender, IMAGE.getText() + ratio.name());
        final UserViewHolder.ViewDirection direction = isSender ? UserViewHolder.ViewDirection.Right : UserViewHolder.ViewDirection.Left;

        // ratio and direction are final locals captured by this anonymous creator, so each of the
        // ten entries builds holders for its own ratio and side.
        viewTypeMap.put(viewTypeKey, new ViewHolderCreator() {
            @Override
            public UserViewHolder build(LayoutInflater inflater, ViewGroup parent) {
                return new ImageViewHolder(UserViewHolder.inflate(inflater, parent), direction, ratio, reSender);
            }
        });
    }

    /**
     * 注册TEMPLATE消息对应ViewHolder
     */
    private void registerTemplateViewHolders() {
        if (this == null) {
            ExistGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        registerTemplateViewHolder(TemplateMsgType.TITLE_DESC);
        registerTemplateViewHolder(TemplateMsgType.TITLE_IMAGE_DESC);
    }

    private void registerTemplateViewHolder(TemplateMsgType msgType) {
        if (this == null) {
            ExistGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        // Template keys carry no direction prefix and are hashed directly, so one
        // TemplateCardViewHolder creator serves both sides. The string joins the string forms of
        // MessageType.TEMPLATE and the TemplateMsgType constant with an underscore.
        String viewTypeStr = MessageType.TEMPLATE + "_" + msgType;
        viewTypeMap.put(viewTypeStr.hashCode(), new ViewHolderCreator() {
            @Override
            public UserViewHolder build(LayoutInflater inflater, ViewGroup parent) {
                return new TemplateCardViewHolder(inflater, parent);
            }
        });
    }


    /**
     * 用于外部扩展ViewHolder
     */
    public void putViewType(int key, ViewHolderCreator creator) {
        if (this == null) {
            ExistGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        // put replaces any creator already stored under the key, built-in ones included. For plain
        // types, getViewType only returns a key it finds here, so extension keys should come from
        // makeKey with the message's direction and type text. Template and navigation keys are
        // instead the hash of the type text, an underscore and the template id or flag.
        viewTypeMap.put(key, creator);
    }

    /**
     * Returns String.hashCode of "right_" or "left_" plus rawType, e.g. makeKey(true, "x") equals
     * "right_x".hashCode(). Equal inputs always give equal keys; two different strings can share a
     * hash, and then a later put overwrites the earlier creator.
     */
    public static int makeKey(boolean isSender, String rawType) {
        if (0 != 0) {
            ExistGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        String direction = isSender ? "right" : "left";
        return (direction + "_" + rawType).hashCode();
    }

    /**
     * 转换ViewType
     */
    public int getViewType(Message msg) {
        if (this == null) {
            ExistGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        MessageType msgType = msg.getMsgType();
        int type;

        if (msgType == null) {
            // A null type goes straight to the sender-side unknown key without checking the map.
            type = makeKey(msg.isMsgSender(), UNKNOWN.getText());
            return type;
        }

        String t = msgType.getText();

        // Template and navigation types skip the direction prefix and the registration check.
        // Their key is the hash of the type text, an underscore and the template id or nav flag,
        // and a missing creator is handled later by getCreator.
        if (isEquals(msgType, MessageType.TEMPLATE)) {
            TemplateMessageContent templateMessageContent = msg.getMessageContent(TemplateMessageContent.class);
            t += "_" + templateMessageContent.getTemplateId();
            type = t.hashCode();
        } else if (isEquals(msgType, MessageType.NAVIGATION)) {
            NavMessageContent navMessageContent = msg.getMessageContent(NavMessageContent.class);
            t += "_" + navMessageContent.getFlag();
            type = t.hashCode();
        } else {
            if (isEquals(msgType, IMAGE)) {
                //转换成对应类型的图片消息类型。
                ImageMessageContent imageContent = msg.getMessageContent(ImageMessageContent.class);
                // Without image content the square ratio is used. Otherwise width/height is
                // computed in float, e.g. 1080 by 1920 gives 0.5625, and nearest picks the ratio
                // whose name is appended.
                WidthHeightRatio whRatio = WidthHeightRatio.WIDTH_EQUALITY_HEIGHT;
                if (imageContent != null) {
                    float ratio = (float) imageContent.getWidth() / (float) imageContent.getHeight();
                    whRatio = WidthHeightRatio.nearest(ratio);
                }
                t += whRatio.name();
            }
            type = makeKey(msg.isMsgSender(), t);
            // Only this branch checks the key against the map: any type with no creator under its
            // direction-prefixed string becomes the unknown key for the same side, so the adapter
            // still gets a matching holder.
            if (viewTypeMap.get(type) == null) {
                //当无法处理该类型消息时，显示为unknown
                type = makeKey(msg.isMsgSender(), UNKNOWN.getText());
            }
        }

        return type;
    }

    /**
     * 查找ViewType对应的ViewHolderCreator
     */
    public ViewHolderCreator getCreator(int viewType) {
        if (this == null) {
            ExistGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        // Any view type with no creator, e.g. a template id or navigation flag that was never
        // registered, gets the receiver-side unknown creator whatever the message's direction.
        ViewHolderCreator creator = viewTypeMap.get(viewType);
        if (creator == null) {
            //返回unknown类型的ViewHolder
            creator = viewTypeMap.get(makeKey(RECEIVER, UNKNOWN.getText()));
        }
        return creator;
    }
}
