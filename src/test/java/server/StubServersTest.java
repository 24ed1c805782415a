package server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.loopj.android.http.RequestParams;
import com.zenroro.club.bean.http.UserCenterResponse;
import com.zenroro.club.bean.http.login.LoginResponse;
import com.zenroro.club.common.account.UserSession;
import com.zenroro.club.common.config.ServerConfig;
import com.zenroro.club.common.net.ApiClient;
import com.zenroro.club.common.net.HttpBaseResponse;
import com.zenroro.club.common.net.JsonResponseHandler;
import com.zenroro.club.tcp.chat.TcpClient;
import com.zenroro.club.tcp.listener.ActionKey;
import com.zenroro.club.tcp.listener.TcpManager;
import com.zenroro.club.tcp.packet.PacketEncoder;
import com.zenroro.club.tcp.receive.TcpChatResponse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

/** The app's HTTP and chat clients against the stand-in servers. */
@RunWith(RobolectricTestRunner.class)
public class StubServersTest {
    private final StubServers servers = StubServers.start();

    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    private static <T extends HttpBaseResponse> T post(String path, Map<String, String> params, Class<T> cls) throws InterruptedException {
        AtomicReference<HttpBaseResponse> reply = new AtomicReference<>();
        ApiClient.post(ServerConfig.buildUrl(path), new RequestParams(params), new JsonResponseHandler(cls) {
            @Override
            public void onSuccess(HttpBaseResponse response) {
                reply.set(response);
            }
        });
        await(() -> reply.get() != null);
        return cls.cast(reply.get());
    }

    @Test
    public void registeredUserGetsItsDataAndAWrongPasswordIsRefused() throws Exception {
        ApiClient.init(RuntimeEnvironment.getApplication());
        Map<String, String> p = new HashMap<>();
        p.put("phone", "13912345678");
        p.put("code_type", "1");
        assertEquals(1, post("/passport/phone_code", p, HttpBaseResponse.class).getResult());
        p.put("msg_code", servers.state.codeFor("13912345678"));
        p.put("password", "secret1");
        p.put("nickname", "阿明");
        p.put("sex", "1");
        p.put("birthday", "1995-06-01");
        LoginResponse reg = post("/passport/phone_reg", p, LoginResponse.class);
        assertEquals(1, reg.getResult());

        Map<String, String> auth = new HashMap<>();
        auth.put("uid", "" + reg.getData().getUid());
        auth.put("token", reg.getData().getToken());
        UserCenterResponse me = post("/account/user_center", auth, UserCenterResponse.class);
        assertEquals("阿明", me.getData().getNickname());

        p.put("password", "wrong-one");
        HttpBaseResponse refused = post("/passport/phone_login", p, HttpBaseResponse.class);
        assertNotEquals(1, refused.getResult());
        assertEquals("密码错误", refused.getMsg());
    }

    @Test
    public void chatOfOneUserReachesTheOtherInTheRoom() throws Exception {
        List<TcpChatResponse> chats = new ArrayList<>();
        TcpManager.getInstance().register(obj -> chats.add((TcpChatResponse) obj), new ActionKey(TcpChatResponse.CHAT_ACTION));
        int room = 10001, a = 10002, b = 10004;
        TcpClient[] clients = new TcpClient[2];
        int[] uids = {a, b};
        for (int i = 0; i < 2; i++) {
            UserSession.getInstance().setUid(uids[i]);
            clients[i] = new TcpClient(servers.chat.host(), servers.chatPort);
            clients[i].connect();
            int uid = uids[i];
            await(() -> servers.chat.isOnline(uid));
            clients[i].send(new PacketEncoder().buildEnterRoomPacket(room, uid, ""));
        }
        await(() -> servers.chat.usersIn(room).size() == 2);

        clients[0].send(new PacketEncoder().buildChatPacket(room, a, 0, 0, "hello"));
        // one copy through each client's socket: the sender's echo and the other user's push
        await(() -> chats.size() == 2);
        assertEquals(a, chats.get(1).getUid());
        assertEquals("hello", chats.get(1).getMsg());

    }
}
