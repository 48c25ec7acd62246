/*
 * Chooses photos to fill a set of slots, resizes them into the app's private storage and points
 * each slot's uri at its resized copy. A pick either samples a recent-photo query on a randomly
 * chosen scene or draws from a lazily scanned DCIM tree. The scene query is used only after a
 * background camera scan has set autoPickDone. The pickedPaths history is shared across calls so
 * repeated picks avoid files already used, and it is reset when too few unused files remain. After
 * choosing, the stream drops paths that no longer exist, resizes the rest in parallel and emits
 * the scene with the written target paths.
 */
package app.photo.scan;

import app.common.debug.log.DebugLog;
import app.network.retrofit.SchedulerProvider;
import app.zao.model.MvMediaInfo;
import app.media2.ImageUtils;

import android.content.Context;
import android.net.Uri;
import android.os.Environment;
import android.os.SystemClock;

import lib.core.util.Pair;

import rx.core.AsyncAction;
import rx.core.AsyncStream;
import rx.core.internal.functions.Functions;
import rx.core.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Random;
import java.util.Set;

public class AutoPicker {

    /**
     * Shared query object. pickPaths starts its camera scan, and pickAutoAsync reads from it once
     * that scan is done.
     */
    public PhotoScanner recentQuery = new PhotoScanner();
    /**
     * Compared with lowercased folder names. Listing "camera" keeps DCIM/Camera out of otherPaths,
     * because cameraPaths already holds it.
     */
    public static final String[] excludedDirs = {"screenshots", "tmp", "cache", "camera"};
    /**
     * Stays false until the background scan in pickPaths succeeds. Until then pickAutoAsync always
     * uses scene 0.
     */
    public boolean autoPickDone = false;
    public static AutoPicker instance;
    public List<String> otherPaths = new LinkedList<>();
    public List<String> cameraPaths = new LinkedList<>();
    public Context context;
    /**
     * Insertion-ordered history of paths handed out, including paths from the scene queries.
     */
    public Set<String> pickedPaths = new LinkedHashSet<>();
    /**
     * Volatile because the background scan's callbacks write it on another thread while pickPaths
     * reads it.
     */
    public volatile boolean scanning = false;

    public AutoPicker(Context context) {
        this.context = context;
    }

    /**
     * Double-checked lock around first creation. The stored context is the application context,
     * not the caller's.
     */
    public static AutoPicker getInstance(Context context) {
        if (instance == null) {
            synchronized (AutoPicker.class) {
                if (instance == null) {
                    instance = new AutoPicker(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    /**
     * Emits (scene, target paths written). As a side effect it sets the uri of each slot that
     * receives a file.
     */
    public AsyncStream<Pair<Integer, List<String>>> pickAutoAsync(List<MvMediaInfo> selectedItems) {
        return AsyncStream.fromCallable(() -> {
            int scene;
            List<String> filePathList;
            List<String> photoFuck;
            if (autoPickDone) {
                // nextInt(6) gives 0 to 5. Scenes 0 and 2 fall to the default branch and report
                // scene 0.
                scene = new Random().nextInt(6);
            } else {
                scene = 0;
            }
            filePathList = new ArrayList<>();
            switch (scene) {
                case 1:
                    photoFuck = recentQuery.findBusiestDay(7);
                    // Cases 1, 3, 4 and 5 sample down to the slot count.
                    photoFuck = randomSample(selectedItems.size(), photoFuck);
                    filePathList.addAll(photoFuck);
                    pickedPaths.addAll(photoFuck);
                    break;
                case 3:
                    photoFuck = recentQuery.getRecentPhotos(7);
                    photoFuck = randomSample(selectedItems.size(), photoFuck);
                    filePathList.addAll(photoFuck);
                    pickedPaths.addAll(photoFuck);
                    break;
                case 4:
                    photoFuck = recentQuery.findBusiestDay(30);
                    photoFuck = randomSample(selectedItems.size(), photoFuck);
                    filePathList.addAll(photoFuck);
                    pickedPaths.addAll(photoFuck);
                    break;
                case 5:
                    photoFuck = recentQuery.getRecentPhotos(30);
                    photoFuck = randomSample(selectedItems.size(), photoFuck);
                    filePathList.addAll(photoFuck);
                    pickedPaths.addAll(photoFuck);
                    break;
                default:
                    // The scan-based pick already asks for exactly the slot count.
                    filePathList.addAll(pickPaths(selectedItems.size()));
                    scene = 0;
                    break;
            }

            // Tops up a short scene result from the DCIM pool. For example, with 4 slots and 2
            // query hits, pickPaths(2) adds 2 more.
            if (!(filePathList.size() >= selectedItems.size() || 0 == scene)) {
                filePathList.addAll(pickPaths(selectedItems.size() - filePathList.size()));
            }

            return new Pair<>(scene, filePathList);
        })
                .map(ExistingFileFilter.INSTANCE)
                .map(it -> {
                    List<String> filePaths = it.second;
                    File dir = context.getDir("temp_cache", Context.MODE_PRIVATE);
                    AsyncStream[] sources = new AsyncStream[filePaths.size()];
                    // Path i goes to slot i. Slots past the end of a shortened list keep their
                    // previous uri.
                    for (int i = 0; i < filePaths.size(); i++) {
                        String path = filePaths.get(i);
                        MvMediaInfo mi = selectedItems.get(i);
                        // Time plus index keeps the names of one batch from clashing with each
                        // other and with earlier batches.
                        String targetName = String.format("auto_picker_%d_%d.jpg", System.currentTimeMillis(), i);
                        String targetPath = new File(dir, targetName).getAbsolutePath();
                        int width = mi.width;
                        int height = mi.height;
                        sources[i] = AsyncStream.fromCallable(new ResizeTask(path, targetPath, width, height)).runOn(Schedulers.io());
                        // The uri is set before the resize task has run.
                        mi.uri = Uri.fromFile(new File(targetPath));
                    }
                    // resize all files in parallel and wait for the resulting paths
                    return new Pair<Integer, Object>(it.first, AsyncStream.fromArray(sources)
                            .flatMap(Functions.IDENTITY, sources.length)
                            .onErrorResumeWith(AsyncStream.empty())
                            .toList()
                            .blockingGet());
                }).map(it -> new Pair<>(it.first, (List<String>) it.second));
    }

    /**
     * Mutates the given list and returns the same pair. A path whose check throws is dropped like
     * a missing one.
     */
    public static Pair<Integer, List<String>> filterExisting(Pair<Integer, List<String>> it) {
        Iterator<String> iter = it.second.iterator();
        while (iter.hasNext()) {
            String p = iter.next();
            try {
                if (!new File(p).exists()) iter.remove();
            } catch (Exception e) {
                iter.remove();
            }
        }
        return it;
    }

    /**
     * Returns the target path so the resize stream emits the files it wrote. An IOException from
     * resizeAndSave propagates to the caller.
     */
    public static String resizeImage(String p, String target, int targetWidth, int targetHeight) throws IOException {
        long t = SystemClock.elapsedRealtime();
        String startMessage = "start resize " + p;
        ImageUtils.resizeAndSave(p, target, targetWidth, targetHeight, true);
        String endMessage = "end resize " + p + (SystemClock.elapsedRealtime() - t);
        return target;
    }

    public final List<String> pickPaths(int totalCount) {
        // Scans only while both lists are empty, so a device with no images rescans on every call.
        if (cameraPaths.isEmpty() && otherPaths.isEmpty()) {
            long start = System.currentTimeMillis();
            File dcimDir = getDcimDir();
            File cameraDir = new File(dcimDir, "Camera");
            scanImages(cameraDir, cameraPaths);
            scanImages(getDcimDir(), otherPaths);
            String scanTimeMessage = "end scan " + (System.currentTimeMillis() - start);
            String scanSizeMessage = "find imgs size = " + otherPaths.size();
        }

        // Starts at most one background camera scan at a time and stops once one has succeeded. On
        // success it enables scene picks and runs findBusiestDay(7) on the query.
        if (!autoPickDone && !scanning) {
            scanning = true;
            AsyncAction.fromAction(() -> recentQuery.scanCameraPhotos())
                    .runOn(SchedulerProvider.ioScheduler)
                    .subscribe(() -> {
                                scanning = false;
                                autoPickDone = true;
                                recentQuery.findBusiestDay(7);
                            }
                            , error -> {
                                scanning = false;
                                error.printStackTrace();
                            });
        }

        int cameraCount = cameraPaths.size();
        int appCount = otherPaths.size();

        // Resets the history when the unpicked pool looks too small. For example, 10 camera and 5
        // other paths with 13 picked leaves 2, fewer than 4 needed, so the history is cleared.
        if (cameraCount + appCount - pickedPaths.size() < totalCount) {
            pickedPaths.clear();
        }

        List<String> cameraClone;
        cameraClone = new ArrayList<>(cameraPaths);
        cameraClone.removeAll(pickedPaths);

        int cameraSize = cameraClone.size();
        // Clamping to cameraSize keeps the loop below finite and skips nextInt(0) when no camera
        // photos are left.
        int picSize = Math.min(totalCount, cameraSize);
        Set<String> cameraPickedPaths = new LinkedHashSet<>();

        // Draws with replacement until picSize distinct paths are collected. cameraClone already
        // excludes picked paths, so every draw passes the check.
        while (cameraPickedPaths.size() < picSize) {
            String random = cameraClone.get(new Random().nextInt(cameraSize));
            if (!pickedPaths.contains(random)) {
                cameraPickedPaths.add(random);
            }
        }

        pickedPaths.addAll(cameraPickedPaths);

        List<String> shuffledPicked;
        shuffledPicked = new ArrayList<>(cameraPickedPaths);

        // Camera photos come first, and other DCIM folders fill only the remainder.
        if (shuffledPicked.size() < totalCount) {
            int otherSize = totalCount - shuffledPicked.size();
            DebugLog.logValue("pick size = ", otherSize);

            otherSize = Math.min(otherSize, otherPaths.size());
            DebugLog.logValue("pick size  fixed to ", otherSize);

            // A similar history reset applies to other folders, counting only their unpicked
            // paths and keeping the camera picks.
            List<String> cameraClone1 = new ArrayList<>(otherPaths);
            cameraClone1.removeAll(pickedPaths);
            // If too few unpicked other paths remain, only the other-folder history is cleared and
            // the draw uses every other path. The camera picks in the history are kept.
            if (cameraClone1.size() < otherSize) {
                pickedPaths.removeAll(otherPaths);
                cameraClone1 = new ArrayList<>(otherPaths);
            }

            int otherLeftSize = cameraClone1.size();


            Set<String> otherPickedPaths = new LinkedHashSet<>();
            while (otherPickedPaths.size() < otherSize) {
                String random = cameraClone1.get(new Random().nextInt(otherLeftSize));
                if (!pickedPaths.contains(random)) {
                    otherPickedPaths.add(random);
                }
            }
            pickedPaths.addAll(otherPickedPaths);

            shuffledPicked.addAll(new ArrayList<>(otherPickedPaths));
        }
        // Camera picks come first, then the others, each group in random draw order.
        return shuffledPicked;

    }

    public final File getDcimDir() {
        return Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
    }

    /**
     * Walks the tree recursively and keeps only visible files ending in .jpg, .jpeg, .png or
     * .webp, in any case. Hidden folders and folders in excludedDirs are skipped. A directory that
     * cannot be listed returns without adding anything.
     */
    public final void scanImages(File dir, List<String> pathList) {
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        for (File f : files) {
            if (f.isFile() && !f.isHidden()) {
                String name = f.getName();
                if (name.toLowerCase().endsWith(".jpg") ||
                        name.toLowerCase().endsWith(".jpeg") || name.toLowerCase().endsWith(".png") || name.toLowerCase().endsWith(".webp")) {
                    pathList.add(f.getAbsolutePath());
                }
            } else if (f.isHidden()) {
            } else {
                if (!Arrays.asList(excludedDirs).contains(f.getName().toLowerCase())) {
                    scanImages(f, pathList);
                }
            }
        }
    }

    /**
     * Returns up to size distinct entries in draw order. An empty list returns an empty result.
     */
    public final List<String> randomSample(int size, List<String> recents) {
        int finalSize = Math.min(size, recents.size());
        Set<String> randomPaths = new LinkedHashSet<>();
        while (randomPaths.size() < finalSize) {
            String random = recents.get(new Random().nextInt(recents.size()));
            randomPaths.add(random);
        }
        return new ArrayList<>(randomPaths);
    }
}
