/*
 * Lists the chat socket commands, each pairing the integer code that packet builders write as the
 * body's type field with a short text label. Most actions come as a pair, an L2C and a C2L
 * constant, whose codes usually differ by three, for example 15 and 18 for chat. The codes are not
 * contiguous, so a code cannot be used as an index into values().
 */
package com.zenroro.club.tcp.packet;

public enum CommandType {
    CMD_CLOSE(-1, "S_CLOSE"),
    CMD_LOGIN_SRV(0, "S_CONNECT"),    // 登录命令

    CMD_LEAVE_ROOM_L2C(1, "L_LEAVE_ROOM"),       // 从房间离开通知(L->C)
    CMD_LEAVE_ROOM_C2L(4, "C_LEAVE_ROOM"),       // 从房间离开通知(C->L)

    /**
     * CMD_LOGIN_SRV is declared earlier, so it is already built when this initializer reads its
     * code. With 0 as the base this gives 5, and changing the login code would shift every
     * offset-based code.
     */
    CMD_ENTER_ROOM_L2C(CMD_LOGIN_SRV.getCode() + 5, "L_ENTER_ROOM"),  // 进入房间通知(L->C)
    CMD_ENTER_ROOM_C2L(CMD_LOGIN_SRV.getCode() + 8, "C_ENTER_ROOM"),  // 进入房间通知(C->L)

    CMD_ALL_ROOM_INFO_C2L(CMD_LOGIN_SRV.getCode() + 10, "C_ALL_ROOM_INFO"),   // 房间信息
    CMD_USER_INFO_L2C(CMD_LOGIN_SRV.getCode() + 11, "L_USER_INFO"),
    CMD_USER_INFO_C2L(CMD_LOGIN_SRV.getCode() + 14, "C_USER_INFO"),

    CMD_CHAT_L2C(CMD_LOGIN_SRV.getCode() + 15, "L_CHAT"),   // 聊天通信通知(L->C)
    CMD_CHAT_C2L(CMD_LOGIN_SRV.getCode() + 18, "C_CHAT"),   // 聊天通信通知(C->L)

    CMD_THUMBSUP_L2C(CMD_LOGIN_SRV.getCode() + 19, "L_THUMBSUP"),   // 点赞通信(L->C)
    CMD_THUMBSUP_C2L(CMD_LOGIN_SRV.getCode() + 22, "C_THUMBSUP"),   // 点赞通信(C->L)

    CMD_GIFT_L2C(CMD_LOGIN_SRV.getCode() + 23, "L_GIFT"),   // 送礼物通信(L->C)
    CMD_GIFT_C2L(CMD_LOGIN_SRV.getCode() + 26, "C_GIFT"),   // 送礼物通信(C->L)

    CMD_FOCUS_L2C(CMD_LOGIN_SRV.getCode() + 27, "L_FOCUS"),   // 加关注通信(L->C)
    CMD_FOCUS_C2L(CMD_LOGIN_SRV.getCode() + 30, "C_FOCUS"),   // 加关注通信(C->L)

    CMD_ADMIN_L2C(CMD_LOGIN_SRV.getCode() + 31, "L_ADMIN"),   // 管理员设置(L->C)
    CMD_ADMIN_C2L(CMD_LOGIN_SRV.getCode() + 34, "C_ADMIN"),   // 管理员设置(C->L)

    CMD_TICK_L2C(CMD_LOGIN_SRV.getCode() + 35, "L_TICK"),   // 踢人(L->C)
    CMD_TICK_C2L(CMD_LOGIN_SRV.getCode() + 38, "C_TICK"),   // 踢人(C->L)


    CMD_SEND_SITEMSG_C2L(CMD_LOGIN_SRV.getCode() + 40, "C_SITEMSG"),   // 发送站内信(C->L)

    CMD_SEND_ROOMMSG_C2L(CMD_LOGIN_SRV.getCode() + 42, "C_ROOMMSG"),   // 发送房间内飘屏信息(C->L)

    /**
     * Sits far outside the other codes: 504 above the login code.
     */
    CMD_ONE_TO_ONE_C2L(CMD_LOGIN_SRV.getCode() + 504, "C_ONE_TO_ONE");

    /**
     * Set only by the constructor; getCode returns this value, which is written into packets.
     */
    private int code;
    private String desc;

    CommandType(int code, String desc) {
        this.code = code;
        this.desc = desc;
    }

    public String getDesc() {
        return desc;
    }

    public int getCode() {
        return code;
    }
}
