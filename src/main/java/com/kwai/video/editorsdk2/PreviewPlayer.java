/*
 * Wraps a native preview player, held as a long handle, with a Java API for playback, project
 * loading, stats, frame dumps, touch effects and external filters. Nearly every public call reads
 * nativePlayerAddress first and does nothing, or returns an empty value, once it is 0; release()
 * sets it to 0 on a background thread. Native code calls back into the @Keep methods. Preview
 * events are queued in pendingPreviewEvents and later posted to the main looper by
 * dispatchPreviewEvents. Filter and buffer callbacks run under filterLock, fill the two
 * VideoFrameBuffers and pass frame requests to a listener or the dispatcher. Attach, detach and
 * release coordinate through playerLock, the attaching and detaching flags and attachedThread, so
 * a player still attached to a view is deleted on its next detach instead of at release.
 */
package com.kwai.video.editorsdk2;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.text.TextUtils;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.kwai.video.editorsdk2.logger.EditorSdkLogger;
import com.kwai.video.editorsdk2.model.nano.EditorSdk2;
import com.kwai.video.editorsdk2.model.nano.EditorSdk2Jni;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.egl.EGLDisplay;

public class PreviewPlayer {
	/***
	 * 配置QoS信息
	 */
	public int uploadReportIntervalMs = 10000; //对外上报qos信息的时间间隔
	public int realtimeLoggerIntervalMs = 2000;//本地收集实时qos信息的间隔

	/**
	 * Handle of the native player; 0 means none or already released. It is volatile so the many
	 * checks made without playerLock see the reset that release() makes from its worker thread.
	 */
	public volatile long nativePlayerAddress = 0;
	// set by release() while a view is still attached, deleted on the next detach
	public volatile long nativePlayerAddressToDelete = 0;

	/**
	 * Set by startRealtimeQosWithListener and cleared by stopRealtimeQos, both under playerLock,
	 * and read through isQosTimerStarted.
	 */
	public boolean qosTimerStarted=false;
	/**
	 * Consumers are grouped by schema and held through weak references, so a consumer that nothing
	 * else references stops receiving entries without being removed. The concurrent map and
	 * copy-on-write lists let acceptPerfEntry iterate without taking playerLock.
	 */
	public ConcurrentHashMap<String, List<WeakReference<PerfEntryConsumer>>> perfConsumers
		= new ConcurrentHashMap<>();
	/**
	 * Adding the same consumer twice under one schema stores two references, so it then receives
	 * each entry twice. The check and put run under playerLock so two callers cannot each create a
	 * list for the same schema and lose one of them.
	 */
	public void addPerfConsumer(String schema, @NonNull PerfEntryConsumer consumer) {
		if (consumer == null) {
			throw new IllegalArgumentException("perfEntryConsumer must not be null");
		}
		synchronized (playerLock) {
			List<WeakReference<PerfEntryConsumer>> consumers;
			if (perfConsumers.containsKey(schema)) {
				consumers = perfConsumers.get(schema);
			} else {
				consumers = new CopyOnWriteArrayList<>();
				perfConsumers.put(schema, consumers);
			}
			WeakReference<PerfEntryConsumer> ref = new WeakReference<>(consumer);
			consumers.add(ref);
		}
	}

	/**
	 * Drops every consumer registered under the schema at once; no method removes a single
	 * consumer.
	 */
	public void removePerfConsumer(String schema) {
		synchronized (playerLock) {
			perfConsumers.remove(schema);
		}
	}

	/**
	 * Called from native code with a serialized PerfEntry. The one parsed entry is passed to every
	 * live consumer under every schema. Cleared weak references are skipped, not pruned, and a
	 * payload that fails to parse is dropped without any log.
	 */
	@Keep
	private void acceptPerfEntry(byte[] perfEntryBytes) {
		try {
			EditorSdk2.PerfEntry perfEntry = EditorSdk2.PerfEntry.parseFrom(perfEntryBytes);
			for (Map.Entry<String, List<WeakReference<PerfEntryConsumer>>> entry : perfConsumers.entrySet()) {
				List<WeakReference<PerfEntryConsumer>> consumerRefList = entry.getValue();
				for (WeakReference<PerfEntryConsumer> consumerRef : consumerRefList) {
					PerfEntryConsumer consumer = consumerRef.get();
					if (consumer != null) {
						consumer.accept(perfEntry);
					}
				}
			}
		} catch (InvalidProtocolBufferNanoException e) {
			// drop this perf entry
		}
	}

	/**
	 * Guards the handle's lifecycle (attach, detach, release), project loading and several
	 * listener fields. It is also the monitor on which attach and release wait for each other with
	 * timed waits.
	 */
	public final Object playerLock = new Object();
	/**
	 * Guards the external filter listeners, the frame buffers and cpuDataFormat, which the native
	 * filter callbacks read and write.
	 */
	public final Object filterLock = new Object();
	public Context context;
	/**
	 * Set while onDetachedViewNative or onAttachedViewNative runs outside the lock; release waits
	 * while either one is true.
	 */
	public volatile boolean detaching = false;
	public volatile boolean attaching = false;
	/**
	 * At most one of the two listener versions may be set; each setter throws
	 * IllegalStateException if the other is already non-null.
	 */
	public ExternalFilterRequestListenerV2 externalFilterListenerV2;
	public volatile ExternalFilterRequestListener externalFilterListener;


	/**
	 * Native filter requests stay enabled while a listener is set or the dispatcher has turned
	 * filtering on.
	 */
	public void setExternalFilterRequestListener(ExternalFilterRequestListener listener)
	{
		synchronized (filterLock) {
			externalFilterListener = listener;
			if( externalFilterListenerV2 != null )
				throw new IllegalStateException("Should not use both listener and listenerv2");
			// Example: a null listener with filterRequestEnabled false sends false and turns
			// native requests off; any non-null listener sends true.
			boolean enable_request = filterRequestEnabled || listener != null;
			setExternalFilterRequestFlag(nativePlayerAddress, enable_request);
		}
	}

	/**
	 * Same flag rule as the V1 setter. The V2 listener receives FilterFrameRequest objects built
	 * from the frame buffers rather than the raw parsed request.
	 */
	public void setExternalFilterRequestListenerV2(ExternalFilterRequestListenerV2 listener)
	{
		synchronized (filterLock) {
			externalFilterListenerV2 = listener;
			if( externalFilterListener != null )
				throw new IllegalStateException("Should not use both listener and listenerv2");
			boolean enable_request = filterRequestEnabled || listener != null;
			setExternalFilterRequestFlag(nativePlayerAddress, enable_request);
		}
	}
	/**
	 * Collects the planes that onNativeSetBuffer reports; each FilterFrameRequest is built from
	 * these two objects and the current cpuDataFormat.
	 */
	public VideoFrameBuffer primaryFrameData;
	public VideoFrameBuffer secondaryFrameData;
	/**
	 * Chosen by the V2 listener in onNativeRequestOutputConfig and set back to NONE when no config
	 * is returned; it is passed into every FilterFrameRequest.
	 */
	public ExternalFilterDataFormatConfig.CpuDataFormat cpuDataFormat = ExternalFilterDataFormatConfig.CpuDataFormat.CPU_DATA_FORMAT_NONE;
	/**
	 * Direct buffers handed to native code for CPU frame data. They are reused across frames and
	 * replaced only when a larger size is requested.
	 */
	public ByteBuffer primaryFrameBuffer;
	public ByteBuffer secondaryFrameBuffer;

	/**
	 * Mirrors the dispatcher's state through filterStateListener; while true, original-frame
	 * requests are also sent to externalFilterDispatcher.
	 */
	public boolean filterRequestEnabled;
	public SmootherFilter smootherFilter;
	public ExternalFilterDispatcher externalFilterDispatcher;
	/**
	 * Thread that currently owns the view attachment, or null when detached. Another thread must
	 * wait for it to clear before attaching, and release defers deletion while it is non-null.
	 */
	public Thread attachedThread;
	/**
	 * Posts to the main looper and is guarded by the pendingPreviewEvents monitor. release sets it
	 * to null, after which event and PCM callbacks are no longer posted.
	 */
	public Handler mainHandler;
	/**
	 * Events from native code waiting for dispatchPreviewEvents. The list itself is also the lock
	 * for mainHandler.
	 */
	public final List<EditorSdk2.PreviewEvent> pendingPreviewEvents = new ArrayList<>();
	public volatile PreviewEventListener previewEventListener;
	public RealtimeStatsCollector realtimeStatsCollector;
	/**
	 * Snapshots appended by updateRealtimeStatsList and drained by getPreviewQosInfo.
	 */
	public List<PreviewPlayerRealtimeStatsInfo> realtimeStatsHistory = new ArrayList<>();
	public EditorSdk2Utils.PreviewSizeLimitation sizeLimitation = EditorSdk2Utils.PreviewSizeLimitation.PREVIEW_SIZE_LIMITATION_DEFAULT;
	public volatile RealtimeStatsListener realtimeStatsListener;
	/**
	 * Uses native session 0 and the default size limitation.
	 */
	public PreviewPlayer(Context context) {
		this(context, 0, EditorSdk2Utils.PreviewSizeLimitation.PREVIEW_SIZE_LIMITATION_DEFAULT);
	}
	public PreviewPlayer(Context context, long nativeSession) {
		this(context, nativeSession, EditorSdk2Utils.PreviewSizeLimitation.PREVIEW_SIZE_LIMITATION_DEFAULT);
	}

	/**
	 * Creates the native player first, so the handle is set before anything else. Filter
	 * dispatcher state changes are then routed to filterStateListener. The smoother filter is
	 * created only when the beauty filter library is present, which is why each use of it checks
	 * for null.
	 */
	public PreviewPlayer(Context context, long nativeSession, EditorSdk2Utils.PreviewSizeLimitation limitation) {
		sizeLimitation = limitation;
		nativePlayerAddress = newNativePlayer(nativeSession, sizeLimitation.getValue());
		externalFilterDispatcher = new ExternalFilterDispatcher();
		externalFilterDispatcher.setFilterStateListener(filterStateListener);
		if(EditorSdk2Utils.hasBeautyFilterLibrary()) {
			smootherFilter = new SmootherFilter();
		}
		synchronized (playerLock) {
			// Keeping the application context rather than the given one ties what the player holds
			// to the app's lifetime, not to a shorter-lived caller.
			this.context = context.getApplicationContext();
		}
		// Binding the handler to the main looper makes every posted event callback run on the main
		// thread, whatever thread native code called from.
		synchronized (pendingPreviewEvents) {
			// get handler on UI looper
			mainHandler = new Handler(this.context.getMainLooper());
		}
		synchronized (filterLock) {
			primaryFrameData = new VideoFrameBuffer();
			secondaryFrameData = new VideoFrameBuffer();
		}

	}

	/**
	 * Takes context, session handle and size limitation from the params object.
	 */
	public PreviewPlayer(PreviewPlayerInitParams initParams) {
		this(initParams.getContext(), initParams.getNativeSessionAddress(), initParams.getPreviewSizeLimitation());
	}



	/**
	 * Returns 0 once the player is released; otherwise returns the value the native call creates
	 * for this player.
	 */
	public long newNativeContext() {
		if (nativePlayerAddress == 0) {
			return 0;
		}
		long playerNativeContext = newNativeContextAndMakeCurrent(nativePlayerAddress);
		return playerNativeContext;
	}

	/**
	 * Claims the view attachment for the calling thread. If another thread holds it, this thread
	 * waits until that one detaches, then checks the handle again in case release ran meanwhile.
	 * The native attach runs outside playerLock with attaching set, so release waits instead of
	 * deleting the player during the call. notifyAll afterwards wakes any waiter.
	 */
	public void onAttachedView(final int width, final int height) {
		EditorSdkLogger.i("PreviewPlayer", "editorsdk start to onAttachedView: " + this);
		final long playerToAttach;
		synchronized (playerLock) {
			if (nativePlayerAddress == 0) {
				return;
			}
			// A repeated attach from the same thread skips the wait, because attachedThread
			// already names it.
			if (attachedThread != null && attachedThread != Thread.currentThread()) {
				// wait until the other thread has detached
				while (attachedThread != null) {
					try {
						EditorSdkLogger.i("PreviewPlayer", "player editorsdk attach to another view, but should wait detach first: " + detaching + ", attaching: " + attaching + ", wait");
						// The 500 ms timed wait rechecks the condition even if a notify is missed;
						// an interrupt is logged and the loop continues.
						playerLock.wait(500);
					} catch (InterruptedException e) {
						e.printStackTrace();
						EditorSdkLogger.e("PreviewPlayer", "Exception occured while wait for attaing/deteching", e);
					}
				}
				if (nativePlayerAddress == 0) {
					return;
				}
			}
			// The handle is copied under the lock so the native call uses a value fixed at this
			// point.
			playerToAttach = nativePlayerAddress;
			attachedThread = Thread.currentThread();
			attaching = true;
		}
		EditorSdkLogger.i("PreviewPlayer", "editorsdk before onAttachedViewNative: " + this);
		onAttachedViewNative(playerToAttach, width, height);
		EditorSdkLogger.i("PreviewPlayer", "editorsdk after onAttachedViewNative: " + this);
		synchronized (playerLock) {
			attaching = false;
			playerLock.notifyAll();
		}
		EditorSdkLogger.i("PreviewPlayer", "editorsdk attached: " + this);

	}

	/**
	 * Runs on the thread that owns the view. A player whose release arrived while attached is
	 * deleted here first. If the player is still live, the native detach runs outside the lock
	 * with detaching set, and attachedThread is then cleared so waiting attach or release calls
	 * can go on.
	 */
	public void onDetachedView() {
		EditorSdkLogger.i("PreviewPlayer", "editorsdk start to onDetachedView: " + this);
		final long playerToDetach;
		synchronized (playerLock) {
			EditorSdkLogger.i("PreviewPlayer", "editorsdk start to onDetachedView, into lock: " + this);
			// Only release sets this, and only when attachedThread was non-null, so the deferred
			// deletion happens on the attached thread.
			if (nativePlayerAddressToDelete > 0) {
				// delete the player whose release was deferred to this thread
				EditorSdkLogger.i("PreviewPlayer", "editorsdk start to onDetachedView, mNativePlayerAddressToDelete not empty: " + nativePlayerAddressToDelete + ", " + this);
				deleteNativePlayer(nativePlayerAddressToDelete);
				nativePlayerAddressToDelete = 0;
				EditorSdkLogger.i("PreviewPlayer", "editorsdk start to onDetachedView, released: " + this);
			}
			// Nothing is left to detach once the handle is 0.
			if (nativePlayerAddress == 0) {
				return;
			}
			playerToDetach = nativePlayerAddress;
			if (playerToDetach == 0) {
				return;
			}

			detaching = true;
		}
		EditorSdkLogger.i("PreviewPlayer", "editorsdk before onDetachedViewNative: " + this);
		onDetachedViewNative(playerToDetach);
		EditorSdkLogger.i("PreviewPlayer", "editorsdk after onDetachedViewNative: " + this);
		synchronized (playerLock) {
			attachedThread = null;
			detaching = false;
			playerLock.notifyAll();
		}
		EditorSdkLogger.i("PreviewPlayer", "editorsdk detached: " + this);
	}

	private native void onAttachedViewNative(long nativePlayer, int width, int height);

	private native void onDetachedViewNative(long nativePlayer);

	/**
	 * Stops QoS and the realtime logger on the caller's thread, then finishes on a new thread so
	 * the caller never blocks on attach or detach. That thread waits while a native attach or
	 * detach is running and clears nativePlayerAddress. It then deletes the native player at once
	 * or, if a view is still attached, leaves it for onDetachedView.
	 */
	public void release() {
		EditorSdkLogger.i("PreviewPlayer", "EditorSDKLifeCycle release called");
		stopRealtimeQos();
		stopRealtimeLogger();
		new Thread(new Runnable() {
			@Override
			public void run() {
				EditorSdkLogger.i("PreviewPlayer", "editorsdk start to release");
				synchronized (playerLock) {
					EditorSdkLogger.i("PreviewPlayer", "editorsdk start to release, into lock");
					if (nativePlayerAddress == 0) {
						EditorSdkLogger.i("PreviewPlayer", "editorsdk start to release, Already released");
						return;
					}
					// Waiting here holds off deletion until the native attach or detach call that
					// set the flag has returned.
					while (detaching || attaching) {
						try {
							EditorSdkLogger.i("PreviewPlayer", "editorsdk start to release, but is detaching: " + detaching + ", attaching: " + attaching + ", wait");
							playerLock.wait(500);
						} catch (InterruptedException e) {
							e.printStackTrace();
							EditorSdkLogger.e("PreviewPlayer", "Exception occured while wait for attaing/deteching", e);
						}
					}

					EditorSdkLogger.i("PreviewPlayer", "editorsdk start to release, begin to release");
					// Checked again after the wait, because another release thread may have
					// finished during it.
					if (nativePlayerAddress == 0) {
						EditorSdkLogger.i("PreviewPlayer", "editorsdk start to release, Already released");
						return;
					}
					long playerToRelease = nativePlayerAddress;
					// Cleared before deletion so any caller that checks the volatile handle
					// afterwards returns early.
					nativePlayerAddress = 0;
					if (attachedThread != null) { // not detached
						EditorSdkLogger.i("PreviewPlayer", "editorsdk start to release, not detached, will dispatch to glthread");
						nativePlayerAddressToDelete = playerToRelease;
					} else {
						deleteNativePlayer(playerToRelease);
					}
				}

				// Clearing the handler stops dispatchPreviewEvents and onUpdatePCMData from
				// posting anything more; queued events are discarded.
				synchronized (pendingPreviewEvents) {
					// drop all pending preview events
					pendingPreviewEvents.clear();
					mainHandler = null;
				}
				EditorSdkLogger.i("PreviewPlayer", "editorsdk start to release, released");
				return;
			}
		}).start();


	}

	/**
	 * Deletes the native player when the object is collected while nativePlayerAddress is still
	 * positive, that is, when release() never cleared it.
	 */
	@Override
	public void finalize() throws Throwable {
		EditorSdkLogger.d("PreviewPlayer","Editor preview player finalize");
		super.finalize();

		if (nativePlayerAddress > 0) {
			EditorSdkLogger.w("PreviewPlayer","Delete native player in finalize, release() was not called!");
			deleteNativePlayer(nativePlayerAddress);
		}
		EditorSdkLogger.d("PreviewPlayer","Editor preview player finalized");
	}

	/**
	 * Reads decoder, render and seek stats without clearing them. consumeDetailedStats reads the
	 * same three with clearAfterGet set to true.
	 */
	public PreviewPlayerDetailedStats getDetailedStats() {
		return new PreviewPlayerDetailedStatsImpl(
			getDecoderStats(), 
			getRenderStats(), 
			getPlayerSeekDetailedStats(false));
	}
	public PreviewPlayerDetailedStats consumeDetailedStats() {
		return new PreviewPlayerDetailedStatsImpl(getDecoderStatsAndReset(), getRenderStatsAndReset(), getPlayerSeekDetailedStats(true));
	}

	/**
	 * Each detailed-stats reader returns an empty message instead of throwing when the player is
	 * released, the bytes fail to parse or the native call throws, so callers cannot tell these
	 * cases from empty stats.
	 */
	private EditorSdk2.PrivatePlayerSeekDetailedStats getPlayerSeekDetailedStats(boolean clearAfterGet) {
		if (nativePlayerAddress != 0) {
			try {
				return EditorSdk2.PrivatePlayerSeekDetailedStats.parseFrom(getPlayerSeekDetailedStatsNative(nativePlayerAddress, clearAfterGet));
			} catch (InvalidProtocolBufferNanoException e) {
				EditorSdkLogger.e("previewPlayer","Invalid protobuf seek stats format, check your code!");
			} catch (Exception e) {
				EditorSdkLogger.e("previewPlayer","protobuf seek stats Native error occurred, maybe out of memory");
			}
		}
		return new EditorSdk2.PrivatePlayerSeekDetailedStats();
	}

	private EditorSdk2.PrivateDecoderDetailedStats getDecoderDetailedStats(boolean clearAfterGet) {
		if (nativePlayerAddress != 0) {
			try {
				return EditorSdk2.PrivateDecoderDetailedStats.parseFrom(getDecoderDetailedStatsNative(nativePlayerAddress, clearAfterGet));
			} catch (InvalidProtocolBufferNanoException e) {
				EditorSdkLogger.e("previewPlayer","Invalid protobuf format, check your code!");
			} catch (Exception e) {
				EditorSdkLogger.e("previewPlayer","Native error occurred, maybe out of memory");
			}
		}
		return new EditorSdk2.PrivateDecoderDetailedStats();
	}

	private EditorSdk2.PrivateRenderDetailedStats getRenderDetailedStats(boolean clearAfterGet) {
		if (nativePlayerAddress != 0) {
			try {
				return EditorSdk2.PrivateRenderDetailedStats.parseFrom(getRenderDetailedStatsNative(nativePlayerAddress, clearAfterGet));
			} catch (InvalidProtocolBufferNanoException e) {
				EditorSdkLogger.e("previewPlayer","Invalid protobuf format, check your code!");
			} catch (Exception e) {
				EditorSdkLogger.e("previewPlayer","Native error occurred, maybe out of memory");
			}
		}
		return new EditorSdk2.PrivateRenderDetailedStats();
	}

	/**
	 * Wraps each protobuf entry in its public Impl type, keeping order; null input gives an empty
	 * list.
	 */
	private List<PreviewPlayerDecoderStats> toDecoderStats(EditorSdk2.PrivateDecoderDetailedStats decoderDetailedStats) {
		List<PreviewPlayerDecoderStats> decoderStats = new ArrayList<>();
		if (decoderDetailedStats == null) {
			return decoderStats;
		}
		int len = decoderDetailedStats.decoderStats.length;
		for (int i = 0; i < len; i++) {
			decoderStats.add(new PreviewPlayerDecoderStatsImpl(decoderDetailedStats.decoderStats[i]));
		}
		return decoderStats;
	}

	/**
	 * Same conversion as toDecoderStats, for render stats.
	 */
	private List<PreviewPlayerRenderStats> toRenderStats(EditorSdk2.PrivateRenderDetailedStats renderDetailedStats) {
		List<PreviewPlayerRenderStats> renderStats = new ArrayList<>();
		if (renderDetailedStats == null) {
			return renderStats;
		}
		int len = renderDetailedStats.renderStats.length;
		for (int i = 0; i < len; i++) {
			renderStats.add(new PreviewPlayerRenderStatsImpl(renderDetailedStats.renderStats[i]));
		}
		return renderStats;
	}

	private List<PreviewPlayerDecoderStats> getDecoderStats() {
		return toDecoderStats(getDecoderDetailedStats(false));
	}

	private List<PreviewPlayerRenderStats> getRenderStats() {
		return toRenderStats(getRenderDetailedStats(false));
	}


	private List<PreviewPlayerDecoderStats> getDecoderStatsAndReset() {
		return toDecoderStats(getDecoderDetailedStats(true));
	}

	private List<PreviewPlayerRenderStats> getRenderStatsAndReset() {
		return toRenderStats(getRenderDetailedStats(true));
	}
	/**
	 * Playback controls forward straight to native code without taking playerLock and do nothing
	 * after release.
	 */
	public void pause() {
		if (nativePlayerAddress == 0) {
			return;
		}

		pauseNative(nativePlayerAddress);
	}

	public void play() {
		if (nativePlayerAddress == 0) {
			return;
		}

		playNative(nativePlayerAddress);
	}

	/**
	 * Reports false after release.
	 */
	public boolean isPlaying() {
		if (nativePlayerAddress == 0) {
			return false;
		}
		return isPlayingNative(nativePlayerAddress);
	}

	public void drawFrame() {
		if (nativePlayerAddress == 0) {
			return;
		}

		drawFrameNative(nativePlayerAddress);
	}

	/**
	 * Stores the given object itself in mProject and sends its serialized bytes to native code.
	 * The load and update calls serialize mProject again, so they pick up edits made to that
	 * object after this call. The null check comes after the handle check, so null is rejected
	 * only while the player is live.
	 */
	public void setProject(EditorSdk2.VideoEditorProject videoProject) {
		synchronized (playerLock) {
			if (nativePlayerAddress == 0) {
				return;
			}
			if (videoProject == null) {
				throw new IllegalArgumentException("player project can not set to be null");
			}
			mProject = videoProject;
			setProjectNative(nativePlayerAddress, MessageNano.toByteArray(this.mProject));
		}
	}

	/**
	 * Project last given to setProject. loadProjectInternal writes probe results back into it;
	 * debug info, time updates and buffer requests read it.
	 */
	public EditorSdk2.VideoEditorProject mProject;

	/**
	 * Serializes mProject, has native code load it, and copies only the probe results back into
	 * the objects the caller holds. Each asset array is matched by position, so arrays must keep
	 * their lengths between setProject and this call; a mismatch throws IllegalStateException. The
	 * public wrappers pass -1.0 as start time, except updateProjectAndSeek, which passes its seek
	 * time.
	 */
	private void loadProjectInternal(boolean shouldReprobe, boolean shouldLoadMagicTouch, double startTimeSec) throws EditorSdk2InternalErrorException, IOException
	{
		if (nativePlayerAddress == 0) {
			return;
		}

		if (this.mProject == null) {
			throw new IllegalArgumentException("player project is null");
		}
		byte[] createProjectNativeReturnBytes = loadProjectNative(nativePlayerAddress, MessageNano.toByteArray(this.mProject), shouldReprobe, shouldLoadMagicTouch, startTimeSec, sizeLimitation.getValue());
		EditorSdk2Jni.CreateProjectNativeReturnValue returnValue;
		try {
			returnValue = EditorSdk2Jni.CreateProjectNativeReturnValue.parseFrom(createProjectNativeReturnBytes);
		} catch (InvalidProtocolBufferNanoException e) {
			throw new EditorSdk2InternalErrorException("Error parsing project from protobuf!", e);
		}
		// A non-zero native error code becomes an IOException that carries the code, before
		// anything is copied into mProject.
		if (returnValue.errorCode != 0){
			throw new IOException("Probe file failed with error code " + returnValue.errorCode);
		}

		// only the probed results are copied back into the caller's project
		boolean projectValidated = true;

		// Track assets are checked against the count in the returned privateData, not the returned
		// array length. Example: 3 input track assets with inputTrackAssetsNumber 3 copy probe
		// data for indexes 0 to 2. With a count of 2 the call throws unless the photo-movie flag
		// is set.
		if (mProject.trackAssets != null && returnValue.project.trackAssets != null
				&& returnValue.project.privateData != null
				&& mProject.trackAssets.length == returnValue.project.privateData.inputTrackAssetsNumber) {

			for (int i = 0; i < mProject.trackAssets.length; i++) {
				mProject.trackAssets[i].probedAssetFile = returnValue.project.trackAssets[i].probedAssetFile;
				mProject.trackAssets[i].probedAssetAudioFile = returnValue.project.trackAssets[i].probedAssetAudioFile;
				mProject.trackAssets[i].clippedRange = returnValue.project.trackAssets[i].clippedRange;
			}
		} else if (!mProject.isKwaiPhotoMovie) {
			throw new IllegalStateException("Project has been modified while loadProject(" + shouldReprobe + "): trackAssets changed!");
		}

		// Sub assets compare plain array lengths; a null subAssets array on the caller's project
		// is accepted and nothing is copied.
		if (mProject.subAssets != null && returnValue.project.subAssets != null && mProject.subAssets.length == returnValue.project.subAssets.length) {
			for (int i = 0; i < mProject.subAssets.length; i++) {
				mProject.subAssets[i].probedAssetFile = returnValue.project.subAssets[i].probedAssetFile;
			}
		} else if (mProject.subAssets != null && !mProject.isKwaiPhotoMovie) {
			throw new IllegalStateException("Project has been modified while loadProject(" + shouldReprobe + "): subAssets changed!");
		}

		// Animated sub assets never throw; on any mismatch they are left without probe data.
		if (mProject.animatedSubAssets != null && returnValue.project.animatedSubAssets != null
				&& returnValue.project.privateData != null
				&& mProject.animatedSubAssets.length == returnValue.project.privateData.inputAnimatedSubassetsNumber) {

			for (int i = 0; i < mProject.animatedSubAssets.length; i++) {
				mProject.animatedSubAssets[i].probedAssetFile = returnValue.project.animatedSubAssets[i].probedAssetFile;
			}
		}

		// Audio assets are checked last, and privateData is copied back only when they match. A
		// null array on either side counts as a mismatch and throws. Because the checks run in
		// order, track and sub-asset probe data may already be in mProject when that happens.
		if (mProject.audioAssets != null && returnValue.project.audioAssets != null && mProject.audioAssets.length == returnValue.project.audioAssets.length) {
			for (int i = 0; i < mProject.audioAssets.length; i++) {
				mProject.audioAssets[i].probedAssetFile = returnValue.project.audioAssets[i].probedAssetFile;
			}
			mProject.privateData = returnValue.project.privateData;
		} else {
			projectValidated = false;
		}

		if (!projectValidated) {
			throw new IllegalStateException("Project has been modified while loadProject(" + shouldReprobe + "): audioAssets changed!");
		}
	}


	/**
	 * Loads with the reprobe flag true and no magic touch data. Every load and update variant
	 * holds playerLock, so none can run while release's thread is clearing the handle.
	 */
	public void loadProject() throws EditorSdk2InternalErrorException, IOException
	{
		synchronized (playerLock) {
			loadProjectInternal(true, false, -1.0);
		}
	}

	/**
	 * Same as loadProject but also asks native code to load magic touch data.
	 */
	public void loadProjectAndMagicData() throws EditorSdk2InternalErrorException, IOException
	{
		synchronized (playerLock) {
			loadProjectInternal(true, true, -1.0);
		}
	}

	/**
	 * Same as loadProject with the reprobe flag false.
	 */
	public void updateProject() throws EditorSdk2InternalErrorException, IOException
	{
		synchronized (playerLock) {
			loadProjectInternal(false, false, -1.0);
		}
	}

	public void updateProjectAndMagicData() throws EditorSdk2InternalErrorException, IOException
	{
		synchronized (playerLock) {
			loadProjectInternal(false, true, -1.0);
		}
	}

	/**
	 * Passes playSec as the start time instead of -1.0.
	 */
	public void updateProjectAndSeek(double playSec) throws EditorSdk2InternalErrorException, IOException
	{
		synchronized (playerLock) {
			loadProjectInternal(false, false, playSec);
		}
	}

	/**
	 * Null is rejected only while the player is live; after release any argument is ignored.
	 */
	public void setFastSeekOption(EditorSdk2.FastSeekOption fastSeekOption)
	{
		if (nativePlayerAddress == 0) {
			return;
		}

		if (fastSeekOption == null) {
			throw new IllegalArgumentException("player project can not set to be null");
		}

		setFastSeekOptionNative(nativePlayerAddress, MessageNano.toByteArray(fastSeekOption));

	}

	/**
	 * 返回并清空已收集的实时统计信息
	 */
	public PreviewPlayerQosInfo getPreviewQosInfo() {
		// Copies the history in order into a new list and clears the shared one, so each snapshot
		// is returned once; an empty history gives an info object with an empty list.
		List<PreviewPlayerRealtimeStatsInfo> history = new ArrayList<PreviewPlayerRealtimeStatsInfo>();
		int count = realtimeStatsHistory.size();
		for (int i = 0; i < count; i++) {
			history.add(realtimeStatsHistory.get(i));
		}
		realtimeStatsHistory.clear();
		return new PreviewPlayerQosInfoImpl(history);
	}

	/**
	 * Returns an empty detail rather than null when the player is released or the native bytes
	 * fail to parse.
	 */
	public RenderPosDetail getPlaybackPtsDetail(double playbackPtsSeconds) {
		synchronized (playerLock) {
			if (nativePlayerAddress == 0) {
				return new RenderPosDetailImpl(new EditorSdk2.PrivateRenderPosDetail());
			}
			try {
				EditorSdk2.PrivateRenderPosDetail renderPosDetail = EditorSdk2.PrivateRenderPosDetail.parseFrom(getPlaybackPtsDetailNative(nativePlayerAddress, playbackPtsSeconds));
				return new RenderPosDetailImpl(renderPosDetail);
			} catch (InvalidProtocolBufferNanoException e) {
				EditorSdkLogger.e("PreviewPlayer", "BUG Exception", e);
				return new RenderPosDetailImpl(new EditorSdk2.PrivateRenderPosDetail());
			}
		}

	}
	private native byte[] getPlaybackPtsDetailNative(long nativePlayer, double playbackPts);

	/**
	 * Reports 0 after release.
	 */
	public double getCurrentTime() {
		if (nativePlayerAddress == 0) {
			return 0;
		}
		return getCurrentTimeNative(nativePlayerAddress);
	}
	private native double getCurrentTimeNative(long nativePlayer);

	/**
	 * Builds a multi-line text from the track asset at the current time, so size, fps and bitrate
	 * stay 0 with no project or no asset at that time. The bitrate is divided by 1000 for its
	 * field; for example 2,500,000 prints as 2500.00.
	 */
	public String getDebugInfo() {
		EditorSdk2.VideoEditorProject project = mProject;
		String videoComment = "";
		double currentTime = 0.0;
		double displayDuration = 0.0;
		int width = 0;
		int height = 0;
		double fps = 0.0;
		double bitrate = 0.0;
		if (project != null) {
			currentTime = getCurrentTime();
			displayDuration = EditorSdk2Utils.getDisplayDuration(mProject);
			EditorSdk2.TrackAsset trackAsset = EditorSdk2Utils.getCurrentTrackAsset(mProject, currentTime);
			if (trackAsset != null) {
				width = EditorSdk2Utils.getTrackAssetWidth(trackAsset);
				height = EditorSdk2Utils.getTrackAssetHeight(trackAsset);
				fps = EditorSdk2Utils.getTrackAssetFps(trackAsset);
				bitrate = EditorSdk2Utils.getTrackAssetBitrate(trackAsset);
				if (trackAsset.probedAssetFile != null && !TextUtils.isEmpty(trackAsset.probedAssetFile.videoComment)) {
					videoComment = trackAsset.probedAssetFile.videoComment;
				}
			}
		}
		// Locale.US keeps '.' as the decimal separator whatever the device locale is.
		return String.format(Locale.US,
				"[%dx%d][fps: %.1f][kbps\uff1a%.2f]\nvideo duration: %.3fs\ncurrent time: %.3fs\n%s\n%s",
				width, height, fps, bitrate / 1000.0, displayDuration, currentTime, videoComment,
				EditorSdk2Utils.getSDKVersion());
	}

	/***
	 * 获得当前渲染的时间的具体asset详情
	 * @return
     */
	public RenderPosDetail getCurrentRenderPosDetail() {
		// Same pattern as getRenderPosDetail, for the position being rendered now. The time-update
		// event also calls it from the main thread, where it takes playerLock.
		synchronized (playerLock) {
			if (nativePlayerAddress == 0) {
				return new RenderPosDetailImpl(new EditorSdk2.PrivateRenderPosDetail());
			}
			try {
				EditorSdk2.PrivateRenderPosDetail renderPosDetail = EditorSdk2.PrivateRenderPosDetail.parseFrom(getCurrentRenderPosDetail(nativePlayerAddress));
				return new RenderPosDetailImpl(renderPosDetail);
			} catch (InvalidProtocolBufferNanoException e) {
				EditorSdkLogger.e("PreviewPlayer", "BUG Exception", e);
				return new RenderPosDetailImpl(new EditorSdk2.PrivateRenderPosDetail());
			}
		}
	}

	private native byte[] getCurrentRenderPosDetail(long nativePlayer);

	/**
	 * Same native-bytes-to-protobuf pattern as getPlaybackPtsDetail, through a different native
	 * query.
	 */
	public RenderPosDetail getRenderPosDetail(double playbackPtsSeconds) {
		synchronized (playerLock) {
			if (nativePlayerAddress == 0) {
				return new RenderPosDetailImpl(new EditorSdk2.PrivateRenderPosDetail());
			}
			try {
				EditorSdk2.PrivateRenderPosDetail renderPosDetail = EditorSdk2.PrivateRenderPosDetail.parseFrom(getRenderPosDetailNative(nativePlayerAddress, playbackPtsSeconds));
				return new RenderPosDetailImpl(renderPosDetail);
			} catch (InvalidProtocolBufferNanoException e) {
				EditorSdkLogger.e("PreviewPlayer","BUG Exception", e);
				return new RenderPosDetailImpl(new EditorSdk2.PrivateRenderPosDetail());
			}
		}
	}
	private native byte[] getRenderPosDetailNative(long nativePlayer, double playbackPts);

	/**
	 * Takes one snapshot of the native realtime stats; updateRealtimeStatsList appends such
	 * snapshots to the history.
	 */
	public PreviewPlayerRealtimeStatsInfo getRealtimeStatsInfo() {
		return new PreviewPlayerRealtimeStatsInfoImpl(getRealtimeStats());
	}

	/**
	 * Errors of any kind are logged and turned into an empty RealtimeStats.
	 */
	private EditorSdk2.RealtimeStats getRealtimeStats() {
		synchronized (playerLock) {
			if (nativePlayerAddress == 0) {
				return new EditorSdk2.RealtimeStats();
			}
			try {
				byte[] bytes = getPreviewPlayerRealtimeStatsNative(nativePlayerAddress);
				return EditorSdk2.RealtimeStats.parseFrom(bytes);
			} catch (InvalidProtocolBufferNanoException e) {
				EditorSdkLogger.e("previewPlayer","Invalid protobuf format, check your code!");
			} catch (Exception e) {
				EditorSdkLogger.e("previewPlayer","Native error occurred, maybe out of memory");
			}
			return new EditorSdk2.RealtimeStats();
		}
	}

	private native byte[] getPreviewPlayerRealtimeStatsNative(long nativePlayer);
	/**
	 * Updates the native logger only while live but always stores the value, so a collector
	 * created later by startRealtimeQosWithListener uses it.
	 */
	public void setRealtimeLoggerIntervalMs(int val) {
		synchronized (playerLock) {
			if (nativePlayerAddress != 0) {
				setRealtimeLoggerIntervalMsNative(nativePlayerAddress, val);
			}
			realtimeLoggerIntervalMs = val;
		}
	}

	public void startRealtimeLogger() {
		synchronized (playerLock) {
			if (nativePlayerAddress != 0) {
				startRealtimeLoggerNative(nativePlayerAddress);
			}
		}
	}

	/**
	 * release calls this before its worker thread clears the handle, so the native logger is
	 * stopped while the player still exists.
	 */
	public void stopRealtimeLogger() {
		synchronized (playerLock) {
			if (nativePlayerAddress != 0) {
				stopRealtimeLoggerNative(nativePlayerAddress);
			}
		}
	}

	/**
	 * The collector is created on first start with the current intervals and this player, then
	 * reused. Another start while it runs calls start again on the same collector with the new
	 * listener.
	 */
	public void startRealtimeQosWithListener(RealtimeStatsListener realtimeStatsListener) {
		synchronized (playerLock) {
			this.realtimeStatsListener = realtimeStatsListener;
			if (realtimeStatsCollector == null) {
				realtimeStatsCollector = new RealtimeStatsCollector(uploadReportIntervalMs, realtimeLoggerIntervalMs, this);
			}
			realtimeStatsCollector.start(realtimeStatsListener);
			qosTimerStarted = true;
		}
	}

	public boolean isQosTimerStarted() {
		synchronized (playerLock) {
			return qosTimerStarted;
		}
	}

	/**
	 * Dropping the collector makes the next start build a new one from the current interval
	 * fields.
	 */
	public void stopRealtimeQos() {
		synchronized (playerLock) {
			if (realtimeStatsCollector != null) {
				realtimeStatsCollector.stop();
				realtimeStatsCollector = null;
			}
			qosTimerStarted = false;
		}

	}

	/***
	 * 设置实时统计信息上报的回调间隔
	 * @param val
     */
	public void setUploadReportIntervalMs(int val) {
		// Only stores the value; it reaches a collector when startRealtimeQosWithListener next
		// creates one.
		synchronized (playerLock) {
			uploadReportIntervalMs = val;
		}
	}

	/**
	 * Appends one snapshot; getPreviewQosInfo drains the list.
	 */
	public void updateRealtimeStatsList() {
		realtimeStatsHistory.add(getRealtimeStatsInfo());
	}

	/**
	 * Reads without playerLock and returns an empty message after release or on any parse or
	 * native error.
	 */
	public EditorSdk2.PreviewPlayerStats getPreviewPlayerStats() {
		if (nativePlayerAddress != 0) {
			try {
				byte[] statsBytes = getPreviewPlayerStatsNative(nativePlayerAddress);
				return EditorSdk2.PreviewPlayerStats.parseFrom(statsBytes);
			} catch (InvalidProtocolBufferNanoException e) {
				EditorSdkLogger.e("previewPlayer","Invalid protobuf format, check your code!");
			} catch (Exception e) {
				EditorSdkLogger.e("previewPlayer","Native error occurred, maybe out of memory");
			}
		}
		return new EditorSdk2.PreviewPlayerStats();
	}

	/**
	 * Same handling as getPreviewPlayerStats, for the fps PerfEntry.
	 */
	public EditorSdk2.PerfEntry getFpsStats() {
		if (nativePlayerAddress != 0) {
			try {
				byte[] statsBytes = getFpsStatsNative(nativePlayerAddress);
				return EditorSdk2.PerfEntry.parseFrom(statsBytes);
			} catch (InvalidProtocolBufferNanoException e) {
				EditorSdkLogger.e("previewPlayer","Invalid protobuf format, check your code!");
			} catch (Exception e) {
				EditorSdkLogger.e("previewPlayer","Native error occurred, maybe out of memory");
			}
		}
		return new EditorSdk2.PerfEntry();
	}

	/**
	 * 返回最后一次error，没有错误时返回null
	 */
	public EditorSdk2.EditorSdkError getError() {
		// Null means no error: a parsed error whose type is 0 counts as none. A released player
		// returns an empty error object instead of null. An unparseable payload yields a built
		// error with type 4, code -1 and the parse message.
		synchronized (playerLock) {
			if (nativePlayerAddress == 0) {
				return new EditorSdk2.EditorSdkError();
			}
			byte[] errorBytes = getErrorNative(nativePlayerAddress);
			try {
				EditorSdk2.EditorSdkError result = EditorSdk2.EditorSdkError.parseFrom(errorBytes);
				if (result.type == 0) {
					return null;
				}
				else {
					return result;
				}
			} catch (InvalidProtocolBufferNanoException e) {
				EditorSdk2.EditorSdkError error = new EditorSdk2.EditorSdkError();
				error.type = 4;
				error.code = -1;
				error.message = "Unable to parse protobuf bytes. " + e.getMessage();
				return error;
			}
		}
	}

	/**
	 * Passes on getError's result, which is null when there is no error.
	 */
	public SdkErrorStats getErrorStats() {
		return new SdkErrorStatsImpl(getError());
	}

	private native byte[] getFpsStatsNative(long nativePlayer);

	private native byte[] getPreviewPlayerStatsNative(long nativePlayer);

	private native byte[] getErrorNative(long nativePlayer);


	/**
	 * The period is forwarded unchanged; nothing happens after release.
	 */
	public void setRenderLoggerPeriod(double period) {
		if (nativePlayerAddress == 0) {
			return;
		}
		setRenderLoggerPeriodNative(nativePlayerAddress, period);

	}
	private native void setRenderLoggerPeriodNative(long nativePlayer, double period);

	public void setDecoderLoggerPeriod(double period) {
		if (nativePlayerAddress == 0) {
			return;
		}
		setDecoderLoggerPeriodNative(nativePlayerAddress, period);
	}
	/**
	 * The parameter object is serialized here, so later changes to it have no effect until this is
	 * called again.
	 */
	public void setOverlayFilter(EditorSdk2.ColorFilterParam colorFilterParam, float intensity, boolean useSmoothTransform) {
		if (nativePlayerAddress == 0) {
			return;
		}
		setOverlayParamNative(nativePlayerAddress, MessageNano.toByteArray(colorFilterParam), intensity, useSmoothTransform);
	}

	/**
	 * Clears by sending an overlay built from createColorFilterParam(0, 0.0) with zero intensity,
	 * through the same native call as setOverlayFilter.
	 */
	public void clearOverlayFilter() {
		if (nativePlayerAddress == 0) {
			return;
		}
		EditorSdk2.ColorFilterParam emptyParam = EditorSdk2Utils.createColorFilterParam(0, 0.0);
		setOverlayParamNative(nativePlayerAddress, MessageNano.toByteArray(emptyParam), 0.0f, true);
	}

	private native void setOverlayParamNative(long nativePlayer, byte[] colorFilterParam, float filterIntensity, boolean useSmoothTransform);

	public boolean getLoop() {
		if (nativePlayerAddress == 0) {
			return false;
		}
		return getLoopNative(nativePlayerAddress);
	}
	private native boolean getLoopNative(long nativePlayer);

	public void setLoop(boolean loop) {
		if (nativePlayerAddress == 0) {
			return;
		}
		setLoopNative(nativePlayerAddress, loop);
	}
	private native void setLoopNative(long nativePlayer, boolean loop);

	/**
	 * Reports true after release, while the other boolean getters here report false.
	 */
	public boolean getAVSync() {
		if(nativePlayerAddress == 0){
			return true;
		}
		return getAVSyncNative(nativePlayerAddress);
	}

	public void setAVSync(boolean avsync) {
		if (nativePlayerAddress == 0) {
			return;
		}
		setAVSyncNative(nativePlayerAddress, avsync);
	}

	public void setAutoPauseAfterTimeEffect(boolean pause){
		if(nativePlayerAddress == 0){
			return;
		}
		setAutoPauseAfterTimeEffectNative(nativePlayerAddress, pause);
	}

	public boolean getAutoPauseAfterTimeEffect(){
		if(nativePlayerAddress == 0){
			return false;
		}
		return getAutoPauseAfterTimeEffectNative(nativePlayerAddress);
	}

	/**
	 * Never returns null: a released player or a null native result gives an empty array. The size
	 * limitation chosen at construction is passed along, as in loadProjectInternal.
	 */
	@Keep
	public EditorSdk2Utils.AssetLayoutInfo[] getAllAssetLayoutInfos() {
		if (nativePlayerAddress == 0) {
			return new EditorSdk2Utils.AssetLayoutInfo[0];
		}
		EditorSdk2Utils.AssetLayoutInfo[] layoutInfos = getAllAssetLayoutInfosNative(nativePlayerAddress, sizeLimitation.getValue());
		return layoutInfos == null ? new EditorSdk2Utils.AssetLayoutInfo[0] : layoutInfos;
	}

	/**
	 * Reports 0 after release.
	 */
	public int getTouchDataSize() {
		if (nativePlayerAddress == 0) {
			return 0;
		}
		return getTouchDataSizeNative(nativePlayerAddress);
	}

	private native int getTouchDataSizeNative(long nativePlayer);

	/**
	 * The index is forwarded unchecked; reports false after release.
	 */
	public boolean isTouchResourceReady(int touchIndex) {
		if (nativePlayerAddress == 0) {
			return false;
		}
		return isTouchResourceReadyNative(nativePlayerAddress, touchIndex);
	}
	private native boolean isTouchResourceReadyNative(long nativePlayer, int touchIndex);

	/**
	 * Same as isTouchResourceReady, for slide-show resources.
	 */
	public boolean isSlideShowResourceReady(int slideShowIndex) {
		if (nativePlayerAddress == 0) {
			return false;
		}
		return isSlideShowResourceReadyNative(nativePlayerAddress, slideShowIndex);
	}
	private native boolean isSlideShowResourceReadyNative(long nativePlayer, int slideShowIndex);

	/**
	 * Coordinates and index are passed to native code as given.
	 */
	public void onTouch(float x, float y, int index) {
		if (nativePlayerAddress == 0) {
			return;
		}
		onTouchViewNative(nativePlayerAddress, x, y, index);
	}

	public void setTouchColorWeight(float weightR, float weightG, float weightB, float weightA) {
		if (nativePlayerAddress == 0) {
			return;
		}
		setTouchColorWeightNative(nativePlayerAddress, weightR, weightG, weightB, weightA);
	}
	private native void setTouchColorWeightNative(long nativePlayer, float weightR, float weightG, float weightB, float weightA);

	public void setTouchScale(float scale) {
		if (nativePlayerAddress == 0) {
			return;
		}
		setTouchScaleNative(nativePlayerAddress, scale);
	}

	private native void setTouchScaleNative(long nativePlayer, float scale);

	/**
	 * toIndex is passed to native code unchanged.
	 */
	public void undoMagicTouch(int toIndex) {
		if (nativePlayerAddress == 0) {
			return;
		}
		undoTouchNativePlayer(nativePlayerAddress, toIndex);
	}
	private native void undoTouchNativePlayer(long nativePlayer, int toIndex);

	/**
	 * Pulls the touch data that native code holds and stores it in mProject.touchData, leaving the
	 * rest of the project alone. It does nothing without a project or after release, and a
	 * malformed payload throws EditorSdk2InternalErrorException.
	 */
	public void storeMagicTouchDataToProject() throws EditorSdk2InternalErrorException
	{
		synchronized (playerLock) {
			if (nativePlayerAddress == 0) {
				return;
			}
			if (mProject != null) {
				byte[] data = loadMagicTouchNative(nativePlayerAddress);

				EditorSdk2Jni.CreateProjectNativeReturnValue returnValue;
				try {
					returnValue = EditorSdk2Jni.CreateProjectNativeReturnValue.parseFrom(data);
				} catch (InvalidProtocolBufferNanoException e) {
					throw new EditorSdk2InternalErrorException("Error parsing project from protobuf!", e);
				}

				mProject.touchData = returnValue.project.touchData;
			}
		}
	}
	private native byte[] loadMagicTouchNative(long nativePlayer);

	private native void drawFrameNative(long nativePlayer);

	private native void startRealtimeLoggerNative(long nativePlayer);

	private native void stopRealtimeLoggerNative(long nativePlayer);

	private native boolean isFirstFrameLoadedNative(long nativePlayer);

	private native void pauseNative(long nativePlayer);

	private native void playNative(long nativePlayer);

	private native boolean isPlayingNative(long nativePlayer);

	private native int getReadyStateNative(long nativePlayer);

	private native byte[] loadProjectNative(long nativePlayer, byte[] originProjectBytes, boolean isLoad, boolean loadMagicTouch, double startTimeSec, int videoSizeLimitation);

	private native long newNativePlayer(long nativeSession, int videoSizeLimitation);

	private native void seekNative(long nativePlayer, double seekTime);

	private native void setProjectNative(long nativePlayer, byte[] project);

	private native long newNativeContextAndMakeCurrent(long nativePlayer);

	private native void dumpNextFrameNative(long nativePlayer, long dumpTime);

	private native void dumpNextOriginalFrameNative(long nativePlayer);

	private native void getFirstRenderedFrameNative(long nativePlayer);

	/**
	 * The native call can fill firstFrameBitmap through onDumpedFirstRenderedFrame. The field is
	 * then taken and cleared, so each bitmap is returned once. The result is whatever the field
	 * holds at that point, which is null if no callback has run since the last take.
	 */
	public Bitmap getFirstFrame() {
		synchronized (playerLock) {
			if (nativePlayerAddress > 0) {
				getFirstRenderedFrameNative(nativePlayerAddress);
				Bitmap result = firstFrameBitmap;
				firstFrameBitmap = null;
				return result;
			}
			else {
				return null;
			}
		}
	}

	/**
	 * Uses a 100 ms timeout.
	 */
	public Bitmap dumpNextFrame() {

		return dumpNextFrame(100);
	}
	/**
	 * Reads nextFrameBitmap right after the native call and clears it; it holds a bitmap only if
	 * onDumpedNextFrame has run by then. Holding playerLock keeps release's thread from clearing
	 * the handle during the dump.
	 */
	public Bitmap dumpNextFrame(long timeoutMs) {
		synchronized (playerLock) {
			if (nativePlayerAddress > 0) {

				dumpNextFrameNative(nativePlayerAddress, timeoutMs);

				Bitmap result = nextFrameBitmap;
				nextFrameBitmap = null;
				return result;
			}
		}

		return null;
	}

	/**
	 * Same take-and-clear pattern through onDumpedNextOriginalFrame, with no timeout argument.
	 */
	public Bitmap dumpNextOriginalFrame() {
		synchronized (playerLock) {
			if (nativePlayerAddress > 0) {
				dumpNextOriginalFrameNative(nativePlayerAddress);

				Bitmap result = nextOriginalFrameBitmap;
				nextOriginalFrameBitmap = null;
				return result;
			}
		}
		return null;
	}

	@Keep
	public void onDumpedFirstRenderedFrame(ByteBuffer bitmapBuffer, int width, int height) {
		// Called by native code with raw pixels. The decoded bitmap waits in a volatile field
		// until getFirstFrame takes it.
		firstFrameBitmap = decodeBitmapFromBuffer(bitmapBuffer, width, height);
	}
	public volatile Bitmap firstFrameBitmap;

	@Keep
	public void onDumpedNextFrame(ByteBuffer bitmapBuffer, int width, int height) {
		// Same as onDumpedFirstRenderedFrame, for the field read by dumpNextFrame.
		nextFrameBitmap = decodeBitmapFromBuffer(bitmapBuffer, width, height);
	}
	public volatile Bitmap nextFrameBitmap;


	@Keep
	public void onDumpedNextOriginalFrame(ByteBuffer bitmapBuffer, int width, int height) {
		// Same as onDumpedFirstRenderedFrame, for the field read by dumpNextOriginalFrame.
		nextOriginalFrameBitmap = decodeBitmapFromBuffer(bitmapBuffer, width, height);
	}
	public volatile Bitmap nextOriginalFrameBitmap;

	/**
	 * Copies pixels into a new ARGB_8888 bitmap of the given size, so the buffer must hold
	 * width*height*4 bytes from its position; for example, 1920x1080 needs 8,294,400. It returns
	 * null for a non-positive size or when allocation runs out of memory, and a blank bitmap when
	 * the buffer is null.
	 */
	public static Bitmap decodeBitmapFromBuffer(ByteBuffer bitmapBuffer, int width, int height)
	{

		Bitmap result = null;
		if (width > 0 && height > 0) {
			try {
				result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
				if ( bitmapBuffer == null )
					return result;
			} catch (OutOfMemoryError e) {
				return result;
			}
			result.copyPixelsFromBuffer(bitmapBuffer);
		}

		return result;
	}

	/**
	 * Seeks to the time in seconds; nothing happens after release.
	 */
	public void seek(double toTimeSecond) {
		if (nativePlayerAddress == 0) {
			return;
		}

		seekNative(nativePlayerAddress, toTimeSecond);
	}

	public void seek(double toTimeSecond, PlayerSeekOption seekOption) {
		if (nativePlayerAddress == 0) {
			return;
		}
		seekWithOptionNative(nativePlayerAddress, toTimeSecond, 0);
	}
	/**
	 * Tasks already posted to the main thread read the volatile field when they run, so they reach
	 * the listener set at that time, not the one set when the event was queued.
	 */
	public void setPreviewEventListener(PreviewEventListener previewEventListener) {
		synchronized (playerLock) {
			this.previewEventListener = previewEventListener;
		}
	}

	/**
	 * Rebuilt from native code each time event type 13 is dispatched; null before that or when
	 * parsing fails.
	 */
	public EditorSdk2.AllMvReplaceableAreaDetail replaceableAreaDetail;
	/**
	 * 返回指定时间的素材选区信息，不存在时返回null
	 * @param timeMs
	 * @return
	 */
	public EditorSdk2MvReplaceableDetail getMvReplaceableAreaDetail(int timeMs) {
		// Scans for the first detail whose info.time equals timeMs exactly and skips details
		// without info. Example: with details at 0 and 1000 ms, 1000 finds a match but 999 returns
		// null.
		synchronized (playerLock) {
			if (replaceableAreaDetail != null) {
				for (int i = 0; i < replaceableAreaDetail.details.length; i++) {
					EditorSdk2.MvReplaceableAreaDetail detail = replaceableAreaDetail.details[i];
					if (detail.info != null) {
						if (timeMs == detail.info.time) {
							EditorSdk2MvReplaceableDetailImpl mvReplaceableDetail = new EditorSdk2MvReplaceableDetailImpl(detail);
							return mvReplaceableDetail;
						}
					}
				}

			}
		return null;
		}
	}

	/**
	 * Reports 0 after release; otherwise returns the native ready state.
	 */
	public int getReadyState()
	{
		if (nativePlayerAddress == 0) {
			return 0;
		}

		return getReadyStateNative(nativePlayerAddress);
	}

	/**
	 * Takes the queued native events out in one step under the queue lock, then posts one
	 * main-thread task per event. The handler is read again before each post, so a release partway
	 * through stops the remaining posts. drawFrame gates only the frame-render and animated
	 * sub-asset render callbacks (types 4 and 15); other types are delivered either way.
	 */
	public void dispatchPreviewEvents(boolean drawFrame) {

		CopyOnWriteArrayList<EditorSdk2.PreviewEvent> previewEvents;
		synchronized (pendingPreviewEvents) {
			if(mainHandler == null) {
				return;
			}
			// 1. backup pending events
			previewEvents = new CopyOnWriteArrayList<>(pendingPreviewEvents);
			// 2. clear them
			pendingPreviewEvents.clear();
		}

		// 3. dispatch to main thread
		for (EditorSdk2.PreviewEvent event: previewEvents
			) {

			Handler handler;
			synchronized (pendingPreviewEvents) {
				if(mainHandler == null) {
					return;
				}
				handler = mainHandler;
			}
			handler.post(new Runnable() {
				@Override
				public void run() {

					// check enhance done
					if (event.eventType == 12) {
						if (checkEnhanceListener != null) {
							checkEnhanceListener.onEnhanceParamChecked(PreviewPlayer.this, getEnhanceFilterParam());
						} else {
							EditorSdkLogger.e("PreviewPlayer", "CheckEnhance filter done, but not has listener!");
						}
						return ;
					}
					// Read once so the whole switch uses one listener even if another thread
					// replaces it.
					PreviewEventListener listener = previewEventListener;
					if (listener == null ) {
						return;
					}

					switch (event.eventType) {
						case 5:
							listener.onPlay(PreviewPlayer.this);
							break;
						case 6:
							listener.onPause(PreviewPlayer.this);
							break;
						case 8:
							listener.onError(PreviewPlayer.this);
							break;
						case 1:
							listener.onSeeking(PreviewPlayer.this);
							break;
						case 3:
							listener.onSeeked(PreviewPlayer.this);
							break;
						case 4:
							if (drawFrame) {
								listener.onFrameRender(PreviewPlayer.this, event.playSec, event.assetIds);
							}
							break;
						case 10:
							listener.onEnd(PreviewPlayer.this);
							break;
						case 2:
							// Time updates snap values within 1 ms of either end: -0.0004 s
							// becomes 0, and for a 10 s project 10.0007 becomes exactly 10.
							double curTime = getCurrentTime();
							if (curTime <= 0.0 && curTime > -0.001) {
								curTime = 0.0;
							}

							{
								EditorSdk2.VideoEditorProject project = mProject;
								if (project != null) {
									final double assetTotalDuration = EditorSdk2Utils.getComputedDuration(project);
									if (curTime >= assetTotalDuration && curTime < assetTotalDuration + 0.001) {
										curTime = assetTotalDuration;
									}
								}
							}


							listener.onTimeUpdate(PreviewPlayer.this, curTime);
							// V2 listeners also get the render position, fetched under playerLock
							// on the main thread.
							if (listener instanceof PreviewEventListenerV2) {
								PreviewEventListenerV2 listener_v2 = (PreviewEventListenerV2) listener;
								RenderPosDetail detail = getCurrentRenderPosDetail();
								listener_v2.onTimeUpdateWithRenderPosDetail(PreviewPlayer.this, detail);
							}
							break;
						case 9:
							listener.onLoadedData(PreviewPlayer.this);
							break;
						case 0:
							listener.onPlaying(PreviewPlayer.this);
							break;
						case 7:
							listener.onWaiting(PreviewPlayer.this);
							break;
						// Refreshes replaceableAreaDetail under playerLock before notifying, so
						// the listener can call getMvReplaceableAreaDetail at once. The old detail
						// is cleared first, so a released player, a null payload or a failed parse
						// leaves it null.
						case 13: {
							synchronized (playerLock) {
								replaceableAreaDetail = null;
								if (nativePlayerAddress != 0) {
									byte[] allMvReplaceableAreaDetailBytes = getAllMvReplaceableAreaDetailNative(nativePlayerAddress);
									if (allMvReplaceableAreaDetailBytes != null) {
										try{
											replaceableAreaDetail = EditorSdk2.AllMvReplaceableAreaDetail.parseFrom(allMvReplaceableAreaDetailBytes);
										} catch (InvalidProtocolBufferNanoException e) {
											replaceableAreaDetail = null;
											EditorSdkLogger.e("previewPlayer","getReplaceableAreaAtTime() exception:" + e);
										}
									} else {
										EditorSdkLogger.e("previewPlayer","AllMvReplaceableAreaDetail() return null");
									}
								}
							}

							listener.onMvServiceDidInitialized(PreviewPlayer.this);
							break;
						}
						case 11:
							listener.onSlideShowReady(PreviewPlayer.this);
							break;
						case 15:
							if (drawFrame) {
								listener.onAnimatedSubAssetsRender(PreviewPlayer.this, event.playSec, event.animatedSubAssetRenderData);
							}
							break;
						case 14:
							listener.onDetached(PreviewPlayer.this);
							break;
						case 16:
							listener.onHasNoFaceWarning(PreviewPlayer.this);
							break;
						case 17:
							listener.onEndNoFaceWarning(PreviewPlayer.this);
							break;
						default:
							break;
					}
				}
			});

		}
	}


	/**
	 * Native callback. Events are only queued here and reach listeners when dispatchPreviewEvents
	 * runs; payloads that fail to parse are dropped.
	 */
	@Keep
	private void onNativeEvent(byte[] previewEventBytes) {

		EditorSdk2.PreviewEvent event = null;
		try {
			event = EditorSdk2.PreviewEvent.parseFrom(previewEventBytes);
		} catch (InvalidProtocolBufferNanoException e) {
			return;
		}
		synchronized (pendingPreviewEvents) {
			pendingPreviewEvents.add(event);
		}


	}
	/**
	 * Posts audio data straight to the main thread without queueing, and only a V2 listener
	 * receives it. Nothing is posted once release has cleared the handler.
	 */
	@Keep
	private void onUpdatePCMData(final byte[] dat, final double duration, final double syncStartTime)
	{
		Handler handler = null;
		synchronized (pendingPreviewEvents) {
			if(mainHandler == null) {
				return;
			}
			handler = mainHandler;
		}

		handler.post(new Runnable() {
			@Override
			public void run() {
				if (previewEventListener != null && previewEventListener instanceof PreviewEventListenerV2) {
					PreviewEventListenerV2 listener = (PreviewEventListenerV2)previewEventListener;
					listener.onUpdatePCMData(dat, duration, syncStartTime);
				}
			}
		});
	}

	/**
	 * Renders the beauty pass on a native texture only when the smoother filter exists and the
	 * library is still reported present; a description that fails to parse is printed and skipped.
	 */
	@Keep
	private void onTextureToRenderBeauty(int textureId, int needBeauty, byte[] bytes)
	{
		try {
			EditorSdk2.FrameBeautyDesc desc = EditorSdk2.FrameBeautyDesc.parseFrom(bytes);
			if (smootherFilter != null && EditorSdk2Utils.hasBeautyFilterLibrary()) {
				smootherFilter.render(textureId, needBeauty, desc);
			}
		} catch (InvalidProtocolBufferNanoException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Releases the smoother filter's resources when native code asks; the filter object itself is
	 * kept for later use.
	 */
	@Keep
	private void onReleaseBeauty()
	{
		if (smootherFilter != null) {
			EditorSdkLogger.d("PreviewPlayer", "release smoother filter");
			smootherFilter.release();
		}
	}


	/**
	 * Runs under filterLock so listener changes cannot interleave with a request. With releaseAll
	 * set, the bytes are not parsed; the V2 listener if set, otherwise the V1 listener, and the
	 * dispatcher when enabled are told to release. Otherwise the parsed request goes to the V2
	 * listener with frame buffers or to the V1 listener as is, and original-frame requests also go
	 * to the dispatcher when it is enabled.
	 */
	@Keep
	private void onNativeExternalFilterRequest(byte[] externalFilterRequestBytes, boolean releaseAll) {


		synchronized (filterLock) {
			if (releaseAll) {
				if (externalFilterListenerV2 != null) {

					FilterReleaseRequest filterReleaseRequest = new FilterReleaseRequest();
					filterReleaseRequest.setRequestType(ExternalFilterRequestType.EXTERNAL_REQUEST_TYPE_PREVIEW_PLAYER);
					externalFilterListenerV2.releaseFilter(filterReleaseRequest);
				} else if (externalFilterListener != null) {
					externalFilterListener.onExternalFilterRelease(ExternalFilterRequestType.EXTERNAL_REQUEST_TYPE_PREVIEW_PLAYER);
				}

				if (filterRequestEnabled) {
					FilterReleaseRequest filterReleaseRequest = new FilterReleaseRequest();
					filterReleaseRequest.setRequestType(ExternalFilterRequestType.EXTERNAL_REQUEST_TYPE_PREVIEW_PLAYER);
					externalFilterDispatcher.releaseFilter(filterReleaseRequest);
				}
			} else {
				EditorSdk2.ExternalFilterRequest externalFilterRequest = null;
				try {
					externalFilterRequest = EditorSdk2.ExternalFilterRequest.parseFrom(externalFilterRequestBytes);
				} catch (InvalidProtocolBufferNanoException e) {
					e.printStackTrace();
					return;
				}

				if (externalFilterListenerV2 != null) {
					FilterFrameRequest request =
							FilterFrameRequest.create(externalFilterRequest, primaryFrameData, secondaryFrameData, cpuDataFormat);
					// Only types 2 and 4 reach a V2 listener method; for other types the request
					// is built but passed to no method.
					switch (externalFilterRequest.privateRequestType) {
						case 2: // original frame
							externalFilterListenerV2.filterOriginalFrame(request);
							break;
						case 4: // processed frame
							externalFilterListenerV2.filterProcessedFrame(request);
							break;
					}
					primaryFrameData.reset();
					secondaryFrameData.reset();
				} else if (externalFilterListener != null) {
					externalFilterListener.onExternalFilterRequest(externalFilterRequest);
				}

				// Only original-frame requests (type 2) go to the dispatcher.
				if (filterRequestEnabled && externalFilterRequest.privateRequestType == 2) {
					FilterFrameRequest request =
							FilterFrameRequest.create(externalFilterRequest, primaryFrameData, secondaryFrameData, cpuDataFormat);
					externalFilterDispatcher.filterOriginalFrame(request);
				}
			}
		}
	}

	/**
	 * Gives native code a direct buffer to write frame data into, one for primary and one for
	 * secondary planes. Buffers grow and never shrink. After a 1,000,000-byte request, a
	 * 500,000-byte request reuses that buffer and a 2,000,000-byte request allocates a new one.
	 * Returns null without a project or for a size of 0 or less.
	 */
	@Keep
	private ByteBuffer onNativeRequestBuffer(int bufferSize, boolean isSecondary) {
		synchronized (filterLock) {
			if (mProject != null && bufferSize > 0) {
				if (!isSecondary) {
					if (primaryFrameBuffer == null) {
						primaryFrameBuffer = ByteBuffer.allocateDirect(bufferSize);
					}

					if (bufferSize > primaryFrameBuffer.capacity()) {
						primaryFrameBuffer = null;
						primaryFrameBuffer = ByteBuffer.allocateDirect(bufferSize);
					}
					// rewind puts the position back at 0 so native code writes from the start of
					// the reused buffer.
					primaryFrameBuffer.rewind();
					return primaryFrameBuffer;
				} else {
					if (secondaryFrameBuffer == null) {
						secondaryFrameBuffer = ByteBuffer.allocateDirect(bufferSize);
					}

					if (bufferSize > secondaryFrameBuffer.capacity()) {
						secondaryFrameBuffer = null;
						secondaryFrameBuffer = ByteBuffer.allocateDirect(bufferSize);
					}
					secondaryFrameBuffer.rewind();
					return secondaryFrameBuffer;
				}
			}
			return null;
		}
	}

	/**
	 * Appends one plane, a buffer with its line size in wrapWidth, to the primary or secondary
	 * frame; a positive wrapHeight also records frame size and format on it.
	 */
	@Keep
	private void onNativeSetBuffer(ByteBuffer buffer, int wrapWidth, int wrapHeight, int format, int byteSize, boolean isSecondary)
	{
		synchronized (filterLock) {
			if (!isSecondary) {
				primaryFrameData.getVideoData().add(buffer);
				primaryFrameData.getLinesize().add(wrapWidth);
				if (wrapHeight > 0) {
					primaryFrameData.setFrameSize(wrapHeight, format);
					primaryFrameData.setFrameFormat(byteSize);
				}
			} else {
				secondaryFrameData.getVideoData().add(buffer);
				secondaryFrameData.getLinesize().add(wrapWidth);
				if (wrapHeight > 0) {
					secondaryFrameData.setFrameSize(wrapHeight, format);
					secondaryFrameData.setFrameFormat(byteSize);
				}
			}

		}
	}

	/**
	 * Before a frame is filtered, asks the V2 listener which CPU data it wants: type 1 goes to
	 * willFilterOriginalFrame and type 3 to willFilterProcessedFrame. The chosen format is stored
	 * in cpuDataFormat for later frame requests. With no V2 listener, another type or a null
	 * answer, the format falls back to NONE and null is returned. Otherwise the width, height and
	 * format value are serialized for native code.
	 */
	@Keep
	private byte[] onNativeRequestOutputConfig(byte[] externalFilterRequestBytes) {
		EditorSdk2.ExternalFilterDataFormatConfigPrivate requestConfig = new EditorSdk2.ExternalFilterDataFormatConfigPrivate();
		EditorSdk2.ExternalFilterRequest externalFilterRequest = null;
		try {
			externalFilterRequest = EditorSdk2.ExternalFilterRequest.parseFrom(externalFilterRequestBytes);
		} catch (InvalidProtocolBufferNanoException e) {
			e.printStackTrace();
			return null;
		}

		ExternalFilterDataFormatConfig outputConfigRequest = null;
		ExternalFilterDataFormatConfig.CpuDataFormat requestedFormat = null;
		synchronized (filterLock) {

			if (externalFilterListenerV2 != null) {
				FilterConfigRequest configRequest = FilterConfigRequest.create(externalFilterRequest);
				switch (externalFilterRequest.privateRequestType) {
					case 1: // before original frame
						outputConfigRequest = externalFilterListenerV2.willFilterOriginalFrame(configRequest);
						break;
					case 3: // before processed frame
						outputConfigRequest = externalFilterListenerV2.willFilterProcessedFrame(configRequest);
						break;
					default:
						break;
				}
			}

			if (outputConfigRequest == null) {
				cpuDataFormat = ExternalFilterDataFormatConfig.CpuDataFormat.CPU_DATA_FORMAT_NONE;
				return null;
			}

			requestedFormat = outputConfigRequest.cpuDataFormat;
			cpuDataFormat = requestedFormat;
		}

		// Filled outside filterLock from the config and format captured inside it.
		requestConfig.cpuDataWidth = outputConfigRequest.cpuDataWidth;
		requestConfig.cpuDataHeight = outputConfigRequest.cpuDataHeight;
		requestConfig.outputType = requestedFormat.intValue();

		return MessageNano.toByteArray(requestConfig);
	}
	/**
	 * Keeps the native request flag in step with the dispatcher without overriding a user
	 * listener. While a V1 or V2 listener is set, the flag stays on and only filterRequestEnabled
	 * changes.
	 */
	public final ExternalFilterDispatcher.FilterStateListener filterStateListener
			= new ExternalFilterDispatcher.FilterStateListener() {
		@Override
		public void onEnabled() {
			synchronized (filterLock) {
				if (externalFilterListener == null && externalFilterListenerV2 == null) {
					// only set if others not set
					setExternalFilterRequestFlag(nativePlayerAddress, true);
				}

				filterRequestEnabled = true;
			}
		}
		@Override
		public void onDisabled() {
			synchronized (filterLock) {
				if (externalFilterListener == null && externalFilterListenerV2 == null) {
					setExternalFilterRequestFlag(nativePlayerAddress, false);
				}

				filterRequestEnabled = false;
			}
		}
	};


	/**
	 * Passed straight to the dispatcher, as is removeAnimatedRenderView.
	 */
	public void addAnimatedRenderView(EditorSdk2AnimatedRenderView animatedRenderView)
	{
		externalFilterDispatcher.addAnimatedRenderView(animatedRenderView);
	}
	public void removeAnimatedRenderView(EditorSdk2AnimatedRenderView animatedRenderView)
	{
		externalFilterDispatcher.removeAnimatedRenderView(animatedRenderView);
	}

	/**
	 * Reports false after release.
	 */
	public boolean isFirstFrameLoaded() {
		if(nativePlayerAddress == 0){
			return false;
		}
		return isFirstFrameLoadedNative(nativePlayerAddress);
	}

	/**
	 * Forwards the EGL objects to the dispatcher; the player keeps none of them itself.
	 */
	public void setEglContext(EGL10 egl, EGLDisplay eglDisplay, EGLConfig eglConfig, EGLContext eglContext)
	{
		externalFilterDispatcher.setEglContext(egl, eglDisplay, eglConfig, eglContext);
	}

	/***
	 * 检查是否需要增强的默认参数
	 */
	public final float checkEnhanceThresholdLow = 0.07f;
	/**
	 * Defaults used by checkEnhanceAsync(listener); the high threshold is 384/2048 = 0.1875.
	 */
	public final float checkEnhanceThresholdHigh = 384f/2048;
	public final float checkEnhanceSigmaNoiseVariance = 0.065f;
	/**
	 * Receives the result when event type 12 is dispatched; each checkEnhanceAsync call replaces
	 * it.
	 */
	public volatile CheckEnhanceFilterListener checkEnhanceListener;
	/**
	 * The listener is stored before the handle is checked, so it is set even when this throws for
	 * a released player. The result arrives later on the main thread through event 12 and
	 * getEnhanceFilterParam.
	 */
	public void checkEnhanceAsync(
			EditorSdk2.CorrectionConfig correctionConfig,
			CheckEnhanceFilterListener listener
	) {
		synchronized (playerLock) {
			this.checkEnhanceListener = listener;
		}

		if (nativePlayerAddress == 0) {
			throw new RuntimeException("Do not have native player, error!");
		}

		checkEnhanceNative(nativePlayerAddress, correctionConfig.correctionThresholdLow, correctionConfig.correctionThresholdHigh, correctionConfig.sigmaNoiseVariance);
	}

	/**
	 * Same as the config variant, using the default thresholds above.
	 */
	public void checkEnhanceAsync(
			CheckEnhanceFilterListener listener
	) {
		synchronized (playerLock) {
			this.checkEnhanceListener = listener;
		}

		if (nativePlayerAddress == 0) {
			throw new RuntimeException("Do not have native player, error!");
		}
		checkEnhanceNative(nativePlayerAddress, checkEnhanceThresholdLow, checkEnhanceThresholdHigh, checkEnhanceSigmaNoiseVariance);
	}


	/**
	 * Returns an empty param after release or when parsing fails; the parse error is not logged.
	 */
	private EditorSdk2.EnhanceFilterParam getEnhanceFilterParam() {
		synchronized (playerLock) {
			if (nativePlayerAddress == 0) {
				return new EditorSdk2.EnhanceFilterParam();
			}

			byte[] bytes = getEnhanceFilterParamNative(nativePlayerAddress);
			try {
				return EditorSdk2.EnhanceFilterParam.parseFrom(bytes);
			} catch (InvalidProtocolBufferNanoException e) {}

			return new EditorSdk2.EnhanceFilterParam();
		}

	}

	/**
	 * Given to the RealtimeStatsCollector by startRealtimeQosWithListener.
	 */
	public interface RealtimeStatsListener {
		void onRealtimeStatReady(PreviewPlayerQosInfo qosInfo);
	}

	/**
	 * Called on the main thread from dispatchPreviewEvents when event type 12 arrives.
	 */
	public interface CheckEnhanceFilterListener {
		void onEnhanceParamChecked(PreviewPlayer player, EditorSdk2.EnhanceFilterParam filterParam);
	}

	private native boolean getAVSyncNative(long nativePlayer);
	private native void setAVSyncNative(long nativePlayer, boolean avSync);
	private native void setAutoPauseAfterTimeEffectNative(long nativePlayer, boolean pause);
	private native boolean getAutoPauseAfterTimeEffectNative(long nativePlayer);

	private native void setRealtimeLoggerIntervalMsNative(long nativePlayer, int interval);

	private native void setDecoderLoggerPeriodNative(long nativePlayer, double period);

	private native void setExternalFilterRequestFlag(long nativePlayer, boolean requestEnabled);
	private native byte[] getAllMvReplaceableAreaDetailNative(long nativePlayer);
	private native EditorSdk2Utils.AssetLayoutInfo[] getAllAssetLayoutInfosNative(long nativePlayer, int videoSizeLimitation);

	private native void setFastSeekOptionNative(long nativePlayer, byte[] option);
	private native void seekWithOptionNative(long nativePlayer, double time, int option);

	/**
	 * Called from release's worker thread, from onDetachedView for a deferred handle, or from
	 * finalize.
	 */
	private native void deleteNativePlayer(long nativePlayer);
	private native byte[] getDecoderDetailedStatsNative(long nativePlayer, boolean clearAfterGet);
	private native byte[] getRenderDetailedStatsNative(long nativePlayer, boolean clearAfterGet);
	private native byte[] getPlayerSeekDetailedStatsNative(long nativePlayer, boolean clearAfterGet);

	private native void onTouchViewNative(long nativePlayer, float x, float y, int index);

	private native byte[] getEnhanceFilterParamNative(long nativePlayer);

	private native void checkEnhanceNative(long nativePlayer, float probeLow, float probeHigh, float noiseVariance);
}
