package com.telralor.mentimunpay.start;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.cache.CountingMemoryCache;
import com.facebook.imagepipeline.core.ImagePipelineFactory;
import com.telralor.mentimunpay.MentimunPayController;
import com.telralor.mentimunpay.R;
import com.telralor.mentimunpay.activities.dashboard.StartActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import stubserver.Wallet;

/**
 * The start (README): with the replacement servers up, Robolectric creates MentimunPayController and the launcher
 * activity; the first screen is written to target/start-first-screen.png and its texts are printed, then a seeded
 * account logs in and the dashboard goes to target/start-dashboard.png, with its texts.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    static final String PHONE = "081234567890";
    static final String PIN = "123456";

    @Test
    public void start() throws Exception {
        Flow.servers();
        Wallet.create(PHONE, PIN, "Budi Santoso", "budi@mail.example");
        Wallet.upgrade(PHONE);
        Wallet.credit(Wallet.pocketOf(PHONE), 250000);
        System.out.println("Application: " + MentimunPayController.getInstance().getClass().getName()
                + " (" + RuntimeEnvironment.getApplication().getPackageName() + ")");
        System.out.println("Seeded account: phone " + PHONE + ", PIN " + PIN);

        Activity first = Flow.launch();
        // the slide's art arrives through Fresco, which then sets the view's aspect ratio
        show(first, "target/start-first-screen.png",
                () -> ((SimpleDraweeView) first.findViewById(R.id.sdv_onboarding)).getAspectRatio() > 0);
        CountingMemoryCache<?, ?> images = ImagePipelineFactory.getInstance().getBitmapCountingMemoryCache();
        int before = images.getCount();

        Activity login = Flow.pastSlides(first);
        Flow.login(login, PHONE, PIN);
        Activity dashboard = Flow.next(login);
        assertTrue(dashboard.getClass().getName(), dashboard instanceof StartActivity);
        Flow.waitFor("the dashboard's balance, cashback and menu", () ->
                !Flow.text(dashboard, R.id.tv_saldo).equals(dashboard.getString(R.string.dummy_saldo))
                        && !Flow.text(dashboard, R.id.tv_total_cashback).equals(dashboard.getString(R.string.dummy_saldo))
                        && ((RecyclerView) dashboard.findViewById(R.id.rv_menu)).getAdapter().getItemCount() > 0);
        // each tile and each promo banner page shown decodes its own art
        RecyclerView menu = dashboard.findViewById(R.id.rv_menu);
        ViewPager promos = dashboard.findViewById(R.id.pager);
        show(dashboard, "target/start-dashboard.png", () -> promos.getChildCount() > 0
                && images.getCount() >= before + menu.getChildCount() + promos.getChildCount());
    }

    /** Lays the screen out at 1080x1920, waits until its art has arrived and faded in, and writes it to path. */
    static void show(Activity a, String path, BooleanSupplier artShown) throws IOException {
        Flow.layOut(a);
        Flow.waitFor("the art of " + path, artShown);
        View root = Flow.layOut(a);
        Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap)); // Fresco's fade-in starts at the first draw
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        root.draw(new Canvas(bitmap));
        File out = new File(path);
        try (FileOutputStream os = new FileOutputStream(out)) {
            assertTrue(bitmap.compress(Bitmap.CompressFormat.PNG, 100, os));
        }
        System.out.println(a.getClass().getSimpleName() + " -> " + out.getAbsolutePath());
        for (String t : Flow.texts(root)) System.out.println("  " + t);
    }
}
