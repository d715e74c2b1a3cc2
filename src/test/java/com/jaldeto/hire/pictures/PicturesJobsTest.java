/*
 * Covers the photo flows: picking a picture through ProfileKit so the screen uploads it, the album
 * list read from a media content provider, the full-screen pager with its counter and save button,
 * and the web page screen. Albums is that provider, registered under the media authority: its
 * query returns three fixed rows for the external images URI, and its insert hands back that URI
 * with 9 appended. The save test registers an output stream for that same URI, so the bytes the
 * app writes can be counted.
 */
package com.jaldeto.hire.pictures;

import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.jaldeto.hire.R;
import com.jaldeto.hire.TestServer;
import com.jaldeto.hire.bean.response.UserResponse;
import com.jaldeto.hire.profile.ProfileKit;
import com.jaldeto.hire.ui.activity.PersonInfoActivity;
import com.jaldeto.hire.ui.activity.WebViewActivity;
import com.jaldeto.hire.utils.showImage.selectpic.SelPicDictionaryActivity;
import com.jaldeto.hire.utils.showNetImage.ShowImagePagerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;

import album.ImageDataManager;
import model.UserInfo;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Picking photos (the picked one uploaded and served back), the albums, viewing and
 * saving photos, a web page.
 */
@RunWith(RobolectricTestRunner.class)
public class PicturesJobsTest {

    @Test
    public void pickedAvatarIsUploadedAndServedBack() throws Exception {
        UserInfo me = TestServer.login("13800005201");
        // setup runs the activity through create, start and resume before the pick.
        PersonInfoActivity activity = Robolectric.buildActivity(PersonInfoActivity.class).setup().get();
        File photo = ProfileKit.photo("avatar");
        ProfileKit.pick(activity, activity.findViewById(R.id.iv_head), photo);
        TestServer.waitFor(() -> "上传成功".equals(ShadowToast.getTextOfLatestToast()));
        String avatar = ((UserResponse) ProfileKit.info(me.id)).user.avatar;
        // The stored avatar is a URL containing /files/, and the bytes read from it must equal the
        // picked file byte for byte.
        assertTrue(avatar, avatar.contains("/files/"));
        try (InputStream in = new URL(avatar).openStream()) {
            assertArrayEquals(Files.readAllBytes(photo.toPath()), in.readAllBytes());
        }
    }

    @Test
    public void albumsListTheirFirstPictureAndCount() {
        // The provider is registered before ImageDataManager is set up and its buckets are loaded,
        // and both happen before the activity is built.
        Robolectric.buildContentProvider(Albums.class).create("media");
        ImageDataManager.getInstance().init(RuntimeEnvironment.getApplication());
        ImageDataManager.getInstance().getBuckets(true);
        SelPicDictionaryActivity activity = Robolectric.buildActivity(SelPicDictionaryActivity.class).setup().get();
        ListView list = activity.findViewById(R.id.forum_publish_selpic_lv);
        // Three rows fall into two buckets, b1 with two pictures and b2 with one, so the list has
        // 2 entries and the first, Camera, shows the count 2.
        assertEquals(2, list.getAdapter().getCount());
        TextView first = list.getAdapter().getView(0, null, list).findViewById(R.id.txt);
        assertTrue(first.getText().toString(), first.getText().toString().contains("Camera"));
        assertTrue(first.getText().toString(), first.getText().toString().contains("2"));
    }

    /** The phone's gallery: two pictures in Camera, one in Screenshots; a saved one is number 9. */
    public static class Albums extends TestServer.Provider {
        @Override
        public Cursor query(Uri uri, String[] columns, String selection, String[] args, String order) {
            // Row values are positional: the caller's columns are filled as id, bucket id, bucket
            // name and path in that order, and addRow needs the array length to equal the column
            // count.
            MatrixCursor cursor = new MatrixCursor(columns);
            // Any other URI gets an empty cursor with the requested columns.
            if (uri.equals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI)) {
                cursor.addRow(new Object[]{1, "b1", "Camera", "/sdcard/DCIM/1.jpg"});
                cursor.addRow(new Object[]{2, "b1", "Camera", "/sdcard/DCIM/2.jpg"});
                cursor.addRow(new Object[]{3, "b2", "Screenshots", "/sdcard/Pictures/3.png"});
            }
            return cursor;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // Each insert answers with the given URI and 9 appended, whatever the values, which is
            // the URI the save test registers its stream for.
            return Uri.withAppendedPath(uri, "9");
        }
    }

    @Test
    public void photosPageWithACounterAndOneIsSaved() throws Exception {
        TestServer.login("13800005301");
        PersonInfoActivity info = Robolectric.buildActivity(PersonInfoActivity.class).setup().get();
        ProfileKit.pick(info, info.findViewById(R.id.iv_head), ProfileKit.photo("shown"));
        TestServer.waitFor(() -> "上传成功".equals(ShadowToast.getTextOfLatestToast()));
        // The URL just uploaded fills both pages of the pager below.
        String url = ((UserResponse) ProfileKit.info(null)).user.avatar;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShowImagePagerActivity.class)
                .putExtra("image_urls", new String[]{url, url}).putExtra("image_position", 0);
        ShowImagePagerActivity activity = Robolectric.buildActivity(ShowImagePagerActivity.class, intent).setup().get();
        TextView indicator = activity.findViewById(R.id.indicator);
        // The indicator takes a one-based page and the page count: position 0 of two reads as 1 of
        // 2, and after setCurrentItem(1) as 2 of 2.
        assertEquals(activity.getString(R.string.public_image_indicator, 1, 2), indicator.getText().toString());
        ((ViewPager) activity.findViewById(R.id.pager)).setCurrentItem(1);
        assertEquals(activity.getString(R.string.public_image_indicator, 2, 2), indicator.getText().toString());
        // Saving needs the provider registered, an output stream for the URI its insert returns,
        // and both storage permissions granted before the tap.
        Robolectric.buildContentProvider(Albums.class).create("media");
        ByteArrayOutputStream saved = new ByteArrayOutputStream();
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver())
                .registerOutputStream(Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "9"), saved);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.WRITE_EXTERNAL_STORAGE",
                "android.permission.READ_EXTERNAL_STORAGE");
        TestServer.click(activity.findViewById(R.id.image_save));
        // The wait accepts any toast starting with 图片保存, so a failure toast also ends it, and the
        // next line then requires the success text.
        TestServer.waitFor(() -> ShadowToast.getTextOfLatestToast() != null && ShadowToast.getTextOfLatestToast().startsWith("图片保存"));
        assertEquals("图片保存成功", ShadowToast.getTextOfLatestToast());
        assertTrue(saved.size() > 0);
    }

    @Test
    public void webPageOpensTheUrlUnderItsTitle() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class)
                .putExtra("title", "用户协议").putExtra("url", "https://example.com/agreement.html");
        WebViewActivity activity = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
        assertEquals("用户协议", ((TextView) activity.findViewById(R.id.page_title)).getText().toString());
        // The WebView is taken as the first child of web_layout, and the shadow's last loaded URL
        // must equal the url extra unchanged.
        WebView web = (WebView) ((LinearLayout) activity.findViewById(R.id.web_layout)).getChildAt(0);
        assertEquals("https://example.com/agreement.html", shadowOf(web).getLastLoadedUrl());
    }
}
