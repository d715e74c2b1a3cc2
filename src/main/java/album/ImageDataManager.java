/*
 * Reads every external-storage image, joins each with its thumbnail path by image id, and groups
 * them into ImageBuckets by bucket id in the order the buckets first appear. init must run before
 * getBuckets, because both queries use the resolver it stores. The result stays cached in the
 * singleton until a call asks for a refresh.
 */
package album;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import com.jaldeto.hire.utils.showImage.ImageBucket;
import com.jaldeto.hire.utils.showImage.ImageItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The phone's pictures from MediaStore, grouped by album, newest first. Needs the storage read
 * permission; without it the list is empty.
 */
public class ImageDataManager {
    /**
     * Created eagerly; its cached buckets live as long as the process.
     */
    private static final ImageDataManager instance = new ImageDataManager();
    private ContentResolver resolver;
    private List<ImageBucket> buckets;

    public static ImageDataManager getInstance() {
        return instance;
    }

    public void init(Context context) {
        // Keeps the application's resolver, so the singleton holds no reference to an Activity.
        resolver = context.getApplicationContext().getContentResolver();
    }

    /**
     * The albums read at the first call; refresh reads them again.
     */
    public List<ImageBucket> getBuckets(boolean refresh) {
        if (buckets == null || refresh) {
            buckets = readBuckets();
        }
        return buckets;
    }

    private List<ImageBucket> readBuckets() {
        Map<String, String> thumbnails = readThumbnails();
        // LinkedHashMap keeps buckets in first-seen order; since rows come newest first, the album
        // holding the newest picture comes first.
        Map<String, ImageBucket> byId = new LinkedHashMap<>();
        String[] columns = {MediaStore.Images.Media._ID, MediaStore.Images.Media.BUCKET_ID,
                MediaStore.Images.Media.BUCKET_DISPLAY_NAME, MediaStore.Images.Media.DATA};
        try (Cursor cursor = resolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, columns,
                null, null, MediaStore.Images.Media.DATE_ADDED + " DESC")) {
            // query can return null, which ends the loop at once and leaves an empty list.
            while (cursor != null && cursor.moveToNext()) {
                ImageBucket bucket = byId.get(cursor.getString(1));
                if (bucket == null) {
                    bucket = new ImageBucket();
                    bucket.bucketName = cursor.getString(2);
                    bucket.imageList = new ArrayList<>();
                    byId.put(cursor.getString(1), bucket);
                }
                ImageItem item = new ImageItem();
                item.imagePath = cursor.getString(3);
                // An image with no thumbnail row gets a null thumbnailPath.
                item.thumbnailPath = thumbnails.get(cursor.getString(0));
                bucket.imageList.add(item);
                // count is rewritten after each add, so it always equals imageList's size.
                bucket.count = bucket.imageList.size();
            }
        } catch (SecurityException e) {
            // No permission to read the pictures.
        }
        // After a SecurityException this holds only what was read before it.
        return new ArrayList<>(byId.values());
    }

    // image id -> thumbnail file
    private Map<String, String> readThumbnails() {
        Map<String, String> thumbnails = new HashMap<>();
        String[] columns = {MediaStore.Images.Thumbnails.IMAGE_ID, MediaStore.Images.Thumbnails.DATA};
        try (Cursor cursor = resolver.query(MediaStore.Images.Thumbnails.EXTERNAL_CONTENT_URI, columns,
                null, null, null)) {
            while (cursor != null && cursor.moveToNext()) {
                // A later row for the same image id replaces the earlier path.
                thumbnails.put(cursor.getString(0), cursor.getString(1));
            }
        } catch (SecurityException e) {
            // No permission to read the pictures.
        }
        return thumbnails;
    }
}
