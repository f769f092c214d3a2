package com.dalvebex.hgzy.network;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.dalvebex.hgzy.network.base.HttpConfig;
import com.dalvebex.hgzy.network.getModel.BaseRefreshUIRunnable;
import com.dalvebex.hgzy.network.getModel.IModelBinding;
import com.dalvebex.hgzy.network.getModel.IRefreshUIRunnable;
import com.dalvebex.hgzy.network.http.UIListener;
import com.dalvebex.hgzy.network.http.user.UserApiClient;

import com.dalvebex.libs.http.HttpCommand;
import com.dalvebex.libs.http.ICompleteListener;
import com.dalvebex.libs.http.RequestParameters;

import org.junit.After;
import org.junit.Before;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import server.BackendServer;

/** Starts the server stand-in for each test and points HttpConfig at it. */
public abstract class ServerTestBase {

    protected Application app;
    private BackendServer server;

    @Before
    public void startServer() {
        app = RuntimeEnvironment.getApplication();
        server = BackendServer.start(0);
        HttpConfig.getInstance().setServerAddress("http://127.0.0.1:" + server.getPort() + "/svc/app/");
    }

    /** A binding that threw is logged by DefaultHttpComplete and turned into a failure: no test may hide one. */
    @After
    public void stopServer() {
        server.stop();
        HttpConfig.getInstance().setServerAddress(null);
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("DefaultHttpComplete")) {
            assertFalse(item.msg + " " + item.throwable, item.type == Log.ERROR);
        }
    }

    /** A UIListener that keeps what it was called with. */
    protected static class Reply implements UIListener {
        public IModelBinding<?, ?> binding;
        public Boolean success;

        @Override
        public void callBack(IModelBinding<?, ?> binding, boolean isSuccess) {
            this.binding = binding;
            this.success = isSuccess;
        }

        public Object data() {
            return binding.getDisplayData();
        }
    }

    /** Runs the main looper until the request's callback has run. */
    protected static Reply await(Reply reply) {
        long end = System.currentTimeMillis() + 10000;
        while (reply.success == null) {
            shadowOf(Looper.getMainLooper()).idle();
            if (reply.success != null) {
                break;
            }
            if (System.currentTimeMillis() > end) {
                fail("no reply");
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        return reply;
    }

    /** Logs in as a seeded user (password 123456); the key lands in UserConfig. */
    protected void login(String phone) {
        Reply reply = new Reply();
        UserApiClient.getInstance().login(app, phone, "123456", 30.27, 120.15, reply);
        assertTrue(String.valueOf(await(reply).data()), reply.success);
    }

    /** The constructor shape of every Complete. */
    protected interface CompleteMaker {
        ICompleteListener make(Context context, Handler handler, IRefreshUIRunnable ok, IRefreshUIRunnable fail);
    }

    /** Sends a Cmd with a Complete wired to a Reply, as the ApiClients do, and waits for the reply. */
    protected Reply send(HttpCommand cmd, CompleteMaker maker) {
        final Reply reply = new Reply();
        cmd.setCompleteListener(maker.make(app, new Handler(), new BaseRefreshUIRunnable<IModelBinding<?, ?>>() {
            @Override
            public void run() {
                reply.callBack(getBinding(), true);
            }
        }, new BaseRefreshUIRunnable<IModelBinding<?, ?>>() {
            @Override
            public void run() {
                reply.callBack(getBinding(), false);
            }
        }));
        cmd.execute();
        return await(reply);
    }

    protected static RequestParameters params(String... keyValues) {
        RequestParameters parameters = new RequestParameters();
        for (int i = 0; i < keyValues.length; i += 2) {
            parameters.put(keyValues[i], keyValues[i + 1]);
        }
        return parameters;
    }
}
