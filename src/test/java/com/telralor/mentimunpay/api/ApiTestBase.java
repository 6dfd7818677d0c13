package com.telralor.mentimunpay.api;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.squareup.otto.Bus;
import com.squareup.otto.Subscribe;
import com.telralor.mentimunpay.api.etalazeMentimunRequest.GetErrorMessageRequest;
import com.telralor.mentimunpay.api.jerukRequest.RequestCallback;
import com.telralor.mentimunpay.beans.jeruk.GenericResp;
import com.telralor.mentimunpay.helpers.ResponseFailure;
import com.telralor.mentimunpay.security.SecurityKey;
import com.telralor.mentimunpay.type.VolleyRequestTag;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import stubserver.Store;
import stubserver.StubServer;

/** Runs the app's request classes against the replacement servers and collects what they post on the bus. */
@RunWith(RobolectricTestRunner.class)
public abstract class ApiTestBase {
    protected Context context;
    protected Bus bus;
    /** Everything posted on the app's bus, and handed to {@link #callback}, in order. */
    protected final List<Object> events = new ArrayList<>();
    private final Object recorder = new Object() {
        @Subscribe
        public void on(Object event) {
            events.add(event);
        }
    };
    /** A request callback that records onSuccess/onFailure payloads and network failures as events. */
    protected final RequestCallback callback = new RequestCallback() {
        @Override
        public void onNetworkFailure2(VolleyRequestTag requestTag) {
            events.add(requestTag);
        }

        @Override
        public void onFailure(VolleyRequestTag requestTag, Serializable object) {
            events.add(new ResponseFailure(requestTag, object));
        }

        @Override
        public void onSuccess(VolleyRequestTag requestTag, Serializable object) {
            events.add(object);
        }
    };

    @Before
    public void startServer() throws Exception {
        StubServer.start();
        Store.reset();
        context = RuntimeEnvironment.getApplication();
        bus = new GetErrorMessageRequest(context, null).bus;
        bus.register(recorder);
    }

    @After
    public void unregister() {
        bus.unregister(recorder);
    }

    /** Idles the main looper until an event of the type arrives (Volley answers there); removes and returns it. */
    protected <T> T await(Class<T> type) throws InterruptedException {
        return type.cast(awaitAny(type));
    }

    /** As {@link #await}, for the first event of any of the types. */
    protected Object awaitAny(Class<?>... types) throws InterruptedException {
        long end = System.currentTimeMillis() + 30000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            for (Object e : events) {
                for (Class<?> type : types) {
                    if (type.isInstance(e)) {
                        events.remove(e);
                        return e;
                    }
                }
            }
            Thread.sleep(10);
        }
        fail("no " + types[0].getSimpleName() + " arrived; got " + events);
        return null;
    }

    /** The Jeruk error code of the next ResponseFailure. */
    protected String awaitFailureCode() throws InterruptedException {
        return ((GenericResp) await(ResponseFailure.class).getResponseTag().getData()).getErrors().get(0).getCode();
    }

    protected static String key(String phone, String pin) {
        return new SecurityKey(phone, pin).computeHash();
    }
}
