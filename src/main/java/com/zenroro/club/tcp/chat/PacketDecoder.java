/*
 * Splits the inbound byte stream into frames and turns each into a JSONObject passed on through
 * out.write. A frame is a two-byte big-endian length that counts itself, then one flag byte, then
 * a compressed body. Once the body goes through ZLibUtils.uncompressStr, its first two bytes are a
 * command code that dispatchCommand maps to a put method. Each put method reads its fields in wire
 * order through readShort, readInt, readByte and readString. These share the readIndex cursor and
 * store the values under "cmd" and an "SS_USERS" map.
 */
package com.zenroro.club.tcp.chat;

import com.zenroro.club.common.info.Logger;
import com.zenroro.club.tcp.packet.CommandType;
import com.zenroro.club.utils.ZLibUtils;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.mina.core.buffer.IoBuffer;
import org.apache.mina.core.session.IoSession;
import org.apache.mina.filter.codec.CumulativeProtocolDecoder;
import org.apache.mina.filter.codec.ProtocolDecoderException;
import org.apache.mina.filter.codec.ProtocolDecoderOutput;
import org.json.JSONObject;

public class PacketDecoder extends CumulativeProtocolDecoder {
    /**
     * Cursor into the current uncompressed body. It is reset to 0 per frame and advanced by every
     * read helper, so the put methods must read fields in exact wire order.
     */
    private int readIndex;

    @Override
    protected boolean doDecode(IoSession session, IoBuffer in,
                               ProtocolDecoderOutput out) throws Exception {
        boolean decodeOver = false;
        // Three bytes, length plus flag, is the smallest frame. Anything shorter returns false, so
        // MINA keeps the bytes and waits for more.
        if (in.remaining() >= 3) {
            // Peeks the length with absolute gets, so the position doesn't move if the frame turns
            // out to be incomplete; bytes 0x00 0x0A mean a 10-byte frame.
            short packet_length = bytesToShort(new byte[]{in.get(in.position()), in.get(in.position() + 1)});
            // A length with its top bit set reads as negative and is rejected too, so a frame
            // can't exceed 32767 bytes. This throw sits outside the try below, so it leaves
            // doDecode instead of skipping the frame.
            if (packet_length < 3) {
                throw new ProtocolDecoderException("Invalid packet length: " + packet_length);
            }
            // Partial frame: return false with the position untouched, so the next call sees the
            // whole frame from its start.
            if (in.remaining() < packet_length) {
                return false;
            }
            // Marks the frame start for the recovery path in the catch.
            in.mark();
            try {
                byte[] zip_length_b = new byte[2];
                in.get(zip_length_b);
                // Same two bytes as packet_length, so zip_length equals it.
                short zip_length = bytesToShort(zip_length_b);
                Logger.getInstance().error("zip_length="+zip_length);

                byte[] flagB = new byte[1];
                in.get(flagB);

                int flag = toUnsigned(flagB[0]);
                Logger.getInstance().error("flag="+flag);

                // Frame length minus the header: for 0x00 0x0A, 10 - 2 - 1 = 7 body bytes.
                int l = zip_length - 2 - 1;
                byte[] zip_body = new byte[l];
                byte[] all = in.array();
                Logger.getInstance().error("in.array().length="+all.length);

                in.get(zip_body,0,zip_body.length);
                Logger.getInstance().error("zip_body.length="+zip_body.length);

                byte[] body = ZLibUtils.uncompressStr(zip_body);
                Logger.getInstance().error("body.length="+body.length);

                // Reset before each frame so that reads start at the command code.
                readIndex = 0;
                short cmd = readShort(body);
                Logger.getInstance().error("cmd--->"+cmd);
                dispatchCommand(cmd,body,out);
                // true asks MINA to call again for a next frame already buffered; false waits for
                // more input.
                if (in.remaining() > 0) {
                    decodeOver = true;
                }
            } catch (Exception ex) {
                Logger.getInstance().logException(ex);
                // Any failure while parsing, including short or malformed bodies, rewinds to the
                // mark and drops that one frame, so the frames after it are still read.
                in.reset();
                // remaining was checked against packet_length above, so skipping the whole frame
                // from the mark can't run past the buffer.
                in.position(in.position() + packet_length);
                decodeOver = in.remaining() > 0;
            }
        }

        return decodeOver;
    }

    /**
     * Unknown command codes fall through every branch and still write an empty JSONObject, so one
     * object goes out per frame either way.
     */
    private void dispatchCommand(short cmd, byte[] bytes, ProtocolDecoderOutput out) {
        HashMap<String, Object> map = new HashMap<String, Object>();
        if (cmd == CommandType.CMD_ENTER_ROOM_C2L.getCode()) {
            putEnterRoom(CommandType.CMD_ENTER_ROOM_C2L, bytes, map);
        } else if (cmd == CommandType.CMD_ALL_ROOM_INFO_C2L.getCode()) {
            putAllRoomInfo(CommandType.CMD_ALL_ROOM_INFO_C2L, bytes, map);
        } else if (cmd == CommandType.CMD_USER_INFO_C2L.getCode()) {
            putUserInfo(CommandType.CMD_USER_INFO_C2L, bytes, map);
        } else if (cmd == CommandType.CMD_CHAT_C2L.getCode()){
            putChat(CommandType.CMD_CHAT_C2L,bytes,map);
        } else if(cmd == CommandType.CMD_THUMBSUP_C2L.getCode()){
            putThumbsup(CommandType.CMD_THUMBSUP_C2L,bytes,map);
        } else if(cmd == CommandType.CMD_GIFT_C2L.getCode()){
            putGift(CommandType.CMD_GIFT_C2L,bytes,map);
        } else if(cmd == CommandType.CMD_FOCUS_C2L.getCode()){
            putFocus(CommandType.CMD_FOCUS_C2L,bytes,map);
        } else if(cmd == CommandType.CMD_ADMIN_C2L.getCode()){
            putAdmin(CommandType.CMD_ADMIN_C2L,bytes,map);
        }else if(cmd == CommandType.CMD_TICK_C2L.getCode()){
            putTick(CommandType.CMD_TICK_C2L,bytes,map);
        }else if(cmd == CommandType.CMD_LEAVE_ROOM_C2L.getCode()){
            putLeaveRoom(CommandType.CMD_LEAVE_ROOM_C2L,bytes,map);
        }else if(cmd == CommandType.CMD_SEND_SITEMSG_C2L.getCode()){
            putSiteMsg(CommandType.CMD_SEND_SITEMSG_C2L,bytes,map);
        }else if(cmd == CommandType.CMD_SEND_ROOMMSG_C2L.getCode()){
            putRoomMsg(CommandType.CMD_SEND_ROOMMSG_C2L,bytes,map);
        } else if(cmd == CommandType.CMD_ONE_TO_ONE_C2L.getCode()){
            putOneToOne(CommandType.CMD_ONE_TO_ONE_C2L,bytes,map);
        }
        JSONObject jsonObject = new JSONObject(map);
        out.write(jsonObject);
    }

    /**
     * 直播间一对一回复
     */
    private void putOneToOne(final CommandType commandType, final byte[] bytes, final HashMap<String, Object> map) {
        map.put("cmd", commandType.getDesc());
        HashMap<String, Object> SS_USERS = new HashMap<String, Object>();
        SS_USERS.put("srcUserId",readInt(bytes));// 消息来源
        SS_USERS.put("dstUserId",readInt(bytes));// 消息目标
        // readShort runs as an argument before readString's body, so the length prefix is consumed
        // first and the string starts right after it.
        SS_USERS.put("json",readString(bytes,readShort(bytes)));// 消息内部文本

        map.put("SS_USERS", SS_USERS);
    }

    /**
     * 直播间消息下发消息
     */
    private void putRoomMsg(final CommandType commandType, final byte[] bytes, final HashMap<String, Object> map) {
        map.put("cmd", commandType.getDesc());
        HashMap<String, Object> SS_USERS = new HashMap<String, Object>();
        // Wire order is nSeq, then roomid; swapping these reads would swap the values silently
        // rather than fail.
        SS_USERS.put("nSeq",readInt(bytes));
        SS_USERS.put("roomid",readInt(bytes));
        SS_USERS.put("json",readString(bytes,readShort(bytes)));
        map.put("SS_USERS", SS_USERS);
    }

    /**
     * 全局消息
     */
    private void putSiteMsg(final CommandType commandType, final byte[] bytes, final HashMap<String, Object> map) {
        map.put("cmd", commandType.getDesc());
        HashMap<String, Object> SS_USERS = new HashMap<String, Object>();
        SS_USERS.put("nSeq",readInt(bytes));
        SS_USERS.put("json",readString(bytes,readShort(bytes)));
        map.put("SS_USERS", SS_USERS);
    }

    /**
     * 离开房间 用于服务端推送 用户离开回馈
     */
    private void putLeaveRoom(final CommandType commandType, final byte[] bytes, final HashMap<String, Object> map) {
        map.put("cmd", commandType.getDesc());
        HashMap<String, Object> SS_USERS = new HashMap<String, Object>();
        // Only two ints are read; any trailing body bytes are ignored.
        SS_USERS.put("roomid",readInt(bytes));
        SS_USERS.put("uid",readInt(bytes));
        map.put("SS_USERS", SS_USERS);
    }

    /**
     * 直播间心跳回复
     */
    private void putTick(final CommandType commandType, final byte[] bytes, final HashMap<String, Object> map){
        map.put("cmd", commandType.getDesc());
        HashMap<String, Object> SS_USERS = new HashMap<String, Object>();
        SS_USERS.put("roomid",readInt(bytes));// 房间号
        SS_USERS.put("nTickUserId",readInt(bytes));// 心跳用户Id
        // userType is stored as 0..255 via toUnsigned rather than as a signed byte.
        SS_USERS.put("userType", toUnsigned(readByte(bytes)));// 用户类型
        SS_USERS.put("json",readString(bytes,readShort(bytes)));// 推送扩展 json

        map.put("SS_USERS", SS_USERS);
    }

    /**
     * 房管设置房管回复
     */
    private void putAdmin(final CommandType commandType, final byte[] bytes, final HashMap<String, Object> map){
        map.put("cmd", commandType.getDesc());
        HashMap<String, Object> SS_USERS = new HashMap<String, Object>();
        SS_USERS.put("roomid",readInt(bytes));// 房间号
        SS_USERS.put("uid",readInt(bytes));// 用户id
        SS_USERS.put("cAdmin", toUnsigned(readByte(bytes)));// 是否为管理员
        SS_USERS.put("nickname",readString(bytes,readShort(bytes)));// 用户昵称

        map.put("SS_USERS", SS_USERS);
    }

    /**
     * 关注回复
     */
    private void putFocus(final CommandType commandType, final byte[] bytes, final HashMap<String, Object> map){
        map.put("cmd", commandType.getDesc());
        HashMap<String, Object> SS_USERS = new HashMap<String, Object>();
        SS_USERS.put("roomid",readInt(bytes));// 房间号
        SS_USERS.put("uid",readInt(bytes));// 用户id
        SS_USERS.put("follow_uid",readInt(bytes));// 关注用户ID
        SS_USERS.put("json",readString(bytes,readShort(bytes)));

        map.put("SS_USERS", SS_USERS);
    }

    /**
     * 送礼回复
     */
    private void putGift(final CommandType commandType, final byte[] bytes, final HashMap<String, Object> map){
        map.put("cmd", commandType.getDesc());
        HashMap<String, Object> SS_USERS = new HashMap<String, Object>();
        SS_USERS.put("roomid",readInt(bytes));// 房间号
        SS_USERS.put("uid",readInt(bytes));// 用户id
        // gift_id and gift_num are signed shorts widened to int, so 0xFFFF arrives as -1, not
        // 65535.
        SS_USERS.put("gift_id",(int) readShort(bytes));// 礼物id
        SS_USERS.put("gift_num",(int) readShort(bytes));// 礼物数量
        SS_USERS.put("json",readString(bytes,readShort(bytes)));

        map.put("SS_USERS", SS_USERS);
    }

    /**
     * 点赞回复
     */
    private void putThumbsup(final CommandType commandType, final byte[] bytes, final HashMap<String, Object> map){
        map.put("cmd", commandType.getDesc());
        HashMap<String, Object> SS_USERS = new HashMap<String, Object>();
        SS_USERS.put("roomid",readInt(bytes));// 房间号
        SS_USERS.put("uid",readInt(bytes));// 用户id
        int type = toUnsigned(readByte(bytes));
        SS_USERS.put("thumbsupRequestWebType", type);// 点赞类型, 值为1时带有附加 json 数据
        // json is present only for type 1; for other types the body ends after the type byte.
        if(type == 1){
            SS_USERS.put("json",readString(bytes,readShort(bytes)));// 附加数据

        }
        map.put("SS_USERS", SS_USERS);
    }

    /**
     * 聊天回复
     */
    private void putChat(final CommandType commandType, final byte[] bytes, final HashMap<String, Object> map){
        map.put("cmd", commandType.getDesc());
        HashMap<String, Object> SS_USERS = new HashMap<String, Object>();
        SS_USERS.put("roomid",readInt(bytes));// 房间号
        SS_USERS.put("uid",readInt(bytes));// 用户id
        SS_USERS.put("vip_level",readInt(bytes));// vip等级
        int chatType = toUnsigned(readByte(bytes));
        SS_USERS.put("chatType", chatType);// 聊天类型
        SS_USERS.put("msg",readString(bytes,readShort(bytes)));// 聊天内容
        // Only chatType 1 carries a second length-prefixed string after msg.
        if(chatType == 1) {
            SS_USERS.put("json",readString(bytes,readShort(bytes)));// 聊天扩展数据
        }
        map.put("SS_USERS", SS_USERS);
    }

    /**
     * 用户信息回复
     */
    private void putUserInfo(final CommandType commandType, final byte[] bytes, final HashMap<String, Object> map){
        map.put("cmd", commandType.getDesc());
        HashMap<String, Object> SS_USERS = new HashMap<String, Object>();
        SS_USERS.put("roomid",readInt(bytes));// 房间号
        SS_USERS.put("uid",readInt(bytes));// 用户id
        SS_USERS.put("json",readString(bytes,readShort(bytes)));// 用户信息 json 数据

        map.put("SS_USERS", SS_USERS);
    }

    //CMD_ENTER_ROOM_C2L
    private void putEnterRoom(final CommandType commandType, final byte[] bytes, final HashMap<String, Object> map){
        map.put("cmd", commandType.getDesc());
        HashMap<String, Object> SS_USERS = new HashMap<String, Object>();
        SS_USERS.put("roomid",readInt(bytes));// 房间号
        SS_USERS.put("uid",readInt(bytes));// 用户id
        SS_USERS.put("json",readString(bytes,readShort(bytes)));// 账户信息 json

        map.put("SS_USERS", SS_USERS);
    }

    //    CMD_ALL_ROOM_INFO_C2L
    private void putAllRoomInfo(final CommandType commandType, final byte[] bytes, final HashMap<String, Object> map){
        map.put("cmd", commandType.getDesc());
        HashMap<String, Object> SS_USERS = new HashMap<String, Object>();
        SS_USERS.put("roomid",readInt(bytes));// 房间号
        // Signed count: a negative value skips the loop and yields an empty list, and send_num
        // itself is stored as a Short.
        short send_num = readShort(bytes);
        SS_USERS.put("send_num",send_num);// 用户个数

        List<Map<String,Object>> user_list = new ArrayList<Map<String,Object>>();
        // Each user record is 17 bytes: an int, a byte and three ints. With send_num 2 the loop
        // consumes 34 bytes after roomid and the count. A body shorter than that throws out of
        // readInt, and the whole frame is dropped.
        for (int i = 0; i < send_num; i++) {
            HashMap<String, Object> user = new HashMap<String, Object>();
            user.put("uid",readInt(bytes));// uid 标量
            user.put("userType", toUnsigned(readByte(bytes)));// 用户类型 标量
            user.put("vip_level",readInt(bytes));// vip等级
            user.put("likeNum",readInt(bytes));// 点赞数 标量
            user.put("moneyNum",readInt(bytes));// 金额 标量

            user_list.add(user);
        }
        SS_USERS.put("user_list",user_list);
        map.put("SS_USERS", SS_USERS);
    }

    // 两字节(大端)转Short
    public short bytesToShort(byte[] b) {
        // Signed result: 0x01 0x02 gives 258, and 0xFF 0xFE gives -2.
        short s = (short) (((b[0] & 0x00FF)<<8)|(b[1] & 0x00FF));
        return s;
    }

    public short readShort(byte[] b){
        // Same big-endian rule as bytesToShort, but it reads at readIndex and advances by 2. With
        // fewer than 2 bytes left it throws ArrayIndexOutOfBoundsException.
        short s = (short) ((( b[readIndex+1] & 0x00FF))|((b[readIndex] & 0x00FF)<<8));
        readIndex += 2;
        return s;
    }


    public int readInt(byte[] bytes) {
        // Big-endian over 4 bytes: 00 00 01 00 gives 256. Masking each byte keeps its sign bits
        // from spilling into the higher bytes.
        int num = (bytes[readIndex]&0xff) << 24 | (bytes[readIndex + 1]& 0xff) << 16 | (bytes[readIndex + 2]& 0xff) << 8 | bytes[readIndex + 3]& 0xff;
        readIndex+=4;
        return num;
    }

    public byte readByte(byte[] b){
        byte a = b[readIndex];
        readIndex +=1;
        return a;
    }

    public  String readString(byte[] b,int length) {

        // The length comes from a signed short, so prefixes of 0x8000 and above arrive negative
        // and are rejected here, as is any length running past the end of the body.
        if (length < 0 || length > b.length - readIndex) {
            throw new IndexOutOfBoundsException("Invalid string length: " + length);
        }

        byte[] temp = new byte[length];

        System.arraycopy(b,readIndex,temp,0,length);

        readIndex += length;

        return decodeUtf8(temp);

    }

    /**
     * 按 UTF-8 解码, 失败时返回空串
     */
    public String decodeUtf8(byte[] utf8Data) {
        String decodeString = "";
        try {
            // UTF-8 is a charset every Java platform must support, so the catch is not reached.
            // Malformed bytes become replacement characters instead of throwing.
            decodeString = new String(utf8Data, "UTF-8");

        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        return decodeString;
    }

    public static int toUnsigned(byte signed) {
        // Masks to 0..255: byte -1 becomes 255.
        return signed & 0xFF;
    }
}
