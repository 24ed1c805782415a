/*
 * Plays a stream through native decoding: play() starts native playback, then opens an AudioTrack
 * and starts two worker threads. The video thread fetches a native frame every 30 ms, decodes its
 * bytes to a Bitmap and leaves it as the only entry in a lock-guarded queue. The UI side calls
 * renderFrame() to take that frame, falling back to the last shown frame or to a background
 * bitmap. The audio thread pulls PCM chunks from native code and writes them to the AudioTrack.
 * The volatile start_flag, set by play() and cleared by stop(), gates both threads, and one shared
 * instance comes from getInstance().
 */
package com.zalrador.aka.ffmpeg;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;
import android.util.Log;

import com.zenroro.club.common.info.Logger;

import java.util.LinkedList;
import java.util.Queue;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

public class Player implements AudioTrack.OnPlaybackPositionUpdateListener{

	private Logger log = Logger.getInstance();

	private Object object = new Object();
	private Bitmap bitmap = null;

	/**
	 * Guards mFrameQueue between the video thread that fills it and the callers of renderFrame and
	 * clearBuffer.
	 */
	private Lock queueLock = new ReentrantLock();

	/**
	 * Holds at most one frame, the newest, because onFrame empties the queue under the lock before
	 * each offer.
	 */
	private Queue<Frame> mFrameQueue = new LinkedList<Frame>();

	public static final int VIDEO_FRAME_TIME = 30;
	AudioTrack m_audioTrack;
	/**
	 * Volatile so the double-checked locking in getInstance hands out a fully built Player.
	 */
	private static volatile Player sPlayer = null;

	private VideoFrameThread mVideoFrameThread = null;
	private AudioFrameThread mAudioFrameThread = null;

	/**
	 * Read by both worker threads and by onFrame; volatile so a stop() on another thread is seen
	 * at their next check.
	 */
	volatile boolean start_flag;

	private Bitmap mBackgroundBitmap;

	private int min_buffer_size;
	
	/**
	 * The last frame renderFrame returned; it is reused whenever no newer frame with a bitmap is
	 * queued.
	 */
	private Frame mPreFrame;

	/**
	 * The native context is created before it is initialised, and both happen once, when
	 * getInstance first builds the singleton.
	 */
	private Player() {
		createFfmpegOpt();
		initFfmpegOpt();
	}

	public static Player getInstance() {
		if (sPlayer == null) {
			synchronized (Player.class) {
				if (sPlayer == null) {
					sPlayer = new Player();
				}
			}
		}
		return sPlayer;
	}

	public Frame getPreFrame() {
		return mPreFrame;
	}

	public void setPreFrame(Frame mPreFrame) {
		this.mPreFrame = mPreFrame;
	}

	@Override
	protected void finalize() throws Throwable {
		release();
		super.finalize();
	}

	/**
	 * The queue is cleared before the flag is raised, so a frame left from an earlier session is
	 * not shown. Audio is fixed at 44100 Hz stereo, and nothing starts if the native startPlay
	 * returns false.
	 */
	public void play(String url) {
		clearBuffer();
		start_flag = true;
		log.error("start player");
		if (startPlay(url)) {
			prepareAudioTrack(44100, 2);
			startVideo();

			mAudioFrameThread = new AudioFrameThread(this);
			mAudioFrameThread.mRunning = true;
			mAudioFrameThread.start();
		}
	}

	/**
	 * Returns true only when the native stopPlay reports success; the Java-side teardown runs
	 * either way.
	 */
	public boolean stop() {
		boolean stopSucc = false;

		clearBuffer();
		log.error("stop player ");

		start_flag = false;

		if (m_audioTrack != null) {
			m_audioTrack.stop();
			m_audioTrack.release();
			m_audioTrack = null;
		}

		pauseVideo();

		if (mAudioFrameThread != null) {
			mAudioFrameThread.mRunning = false;
			mAudioFrameThread = null;
		}

		if (stopPlay()) {
			log.error("stop player success");
			stopSucc = true;
		}

		return stopSucc;
	}

	/**
	 * Each call starts a new video thread; an earlier one stops only when pauseVideo or stop
	 * clears its mRunning flag.
	 */
	public void startVideo() {
		mVideoFrameThread = new VideoFrameThread(this);
		mVideoFrameThread.mRunning = true;
		mVideoFrameThread.start();
	}

	/**
	 * Only signals the thread, which exits after its current sleep; audio keeps playing.
	 */
	public void pauseVideo() {
		if (mVideoFrameThread != null) {
			mVideoFrameThread.mRunning = false;
			mVideoFrameThread = null;
		}
	}

	/**
	 * Frees the native context; finalize also calls this.
	 */
	public void release() {
		Log.i("ffmpegplayer", "release");
		
		releaseFfmpegOpt();
	}

	public void setBackgroundBitmap(Bitmap bitmap) {
		mBackgroundBitmap = bitmap;
	}

	/**
	 * With mPreFrame set and an empty queue, the previous bitmap is returned again; if nothing was
	 * ever decoded, mBackgroundBitmap is returned. A queued frame with no bitmap is dropped and
	 * the previous one is kept. The very first frame's bitmap is returned even if it is null.
	 */
	public Bitmap renderFrame(){
		Frame frame = null;
		if(mPreFrame == null){
			mPreFrame = pollFrame();
			if(mPreFrame == null)
				return mBackgroundBitmap;
			return mPreFrame.bitmap;
		}
		
		frame = pollFrame();
		
		if(frame == null || frame.bitmap == null){
			return mPreFrame.bitmap;
		}
		
		mPreFrame = frame;
		return mPreFrame.bitmap;
	}
	
	/**
	 * Opens a streaming AudioTrack for the given layout. If the platform rejects it with
	 * IllegalArgumentException, it retries with 2 channels, then with 1, and rethrows only when
	 * mono fails too.
	 */
	private void prepareAudioTrack(int sampleRateInHz,
			int numberOfChannels) {
		Log.i("ffmpegplayer", "prepareAudioTrack begin");
		Log.i("ffmpegplayer", "sampleRateInHz value is " + sampleRateInHz);
		Log.i("ffmpegplayer", "numberOfChannels value is " + numberOfChannels);

		int RECORDER_AUDIO_ENCODING = AudioFormat.ENCODING_PCM_16BIT;
		int RECORDER_SAMPLERATE = sampleRateInHz;

		int samepleRate = RECORDER_SAMPLERATE;
		int audioFormat = RECORDER_AUDIO_ENCODING;

		while (true) {
			// the channel mask is recomputed on each retry with fewer channels
			int channelConfig = AudioFormat.CHANNEL_OUT_STEREO;
			// A count with no mapping, such as 7, keeps the stereo mask.
			if (numberOfChannels == 1) {
				channelConfig = AudioFormat.CHANNEL_OUT_MONO;
			} else if (numberOfChannels == 2) {
				channelConfig = AudioFormat.CHANNEL_OUT_STEREO;
			} else if (numberOfChannels == 3) {
				channelConfig = AudioFormat.CHANNEL_OUT_STEREO | AudioFormat.CHANNEL_OUT_FRONT_CENTER;
			} else if (numberOfChannels == 4) {
				channelConfig = AudioFormat.CHANNEL_OUT_QUAD;
			} else if (numberOfChannels == 5) {
				channelConfig = AudioFormat.CHANNEL_OUT_QUAD | AudioFormat.CHANNEL_OUT_LOW_FREQUENCY;
			} else if (numberOfChannels == 6) {
				channelConfig = AudioFormat.CHANNEL_OUT_5POINT1;
			} else if (numberOfChannels == 8) {
				channelConfig = AudioFormat.CHANNEL_OUT_7POINT1;
			}

			try {
				min_buffer_size = AudioTrack.getMinBufferSize(samepleRate,
						channelConfig, audioFormat);
				int streamType = AudioManager.STREAM_MUSIC;
				int mode = AudioTrack.MODE_STREAM;
				// Asks for one second of PCM or the platform minimum, whichever is larger: 44100
				// Hz × 2 channels × 2 bytes = 176400 bytes.
				int buffer_size = Math.max(
						samepleRate
								* numberOfChannels
								* (audioFormat == AudioFormat.ENCODING_PCM_16BIT ? 2
										: 1), min_buffer_size);
				Log.e("ffmpegplayer", "minBufferSize = " + min_buffer_size);
				m_audioTrack = new AudioTrack(streamType, samepleRate,
						channelConfig, audioFormat, buffer_size, mode);
				// Playback starts before any data is written; the audio thread then streams into
				// the track.
				m_audioTrack.play();
				break;
			} catch (IllegalArgumentException re) {
				if (numberOfChannels > 2) {
					numberOfChannels = 2;
					continue;
				} else if (numberOfChannels > 1) {
					numberOfChannels = 1;
					continue;
				} else {
					throw re;
				}
			}
		}

		Log.i("ffmpegplayer", "prepareAudioTrack end");
	}

	/**
	 * Builds one RGB_565 bitmap on the first call and returns that same bitmap afterwards,
	 * whatever width and height are passed. A failed allocation leaves it null, so the next call
	 * tries again.
	 */
	private Bitmap prepareFrame(int width, int height) {
		if (bitmap == null) {
			try {
				bitmap = Bitmap.createBitmap(width, height,
						Bitmap.Config.RGB_565);
			} catch (Exception e) {
				bitmap = null;
			}
		}
		return bitmap;
	}

	/**
	 * Called by the video thread. Frames with no data are dropped, and any exception, including
	 * one from a null frame returned by native code, is swallowed so the thread keeps looping.
	 * Decoding happens while queueLock is held, so renderFrame waits for it.
	 */
	public void onFrame() {
		if (start_flag) {
			Frame frame = getVideoFrame();
			try {
				byte[] data = frame.data;
				if (data != null && data.length != 0) {
					queueLock.lock();
					try {
						frame.bitmap = BitmapFactory.decodeByteArray(data, 0,
								data.length);
						// Older frames that were never shown are discarded, so the renderer always
						// gets the latest one.
						while ((Frame) mFrameQueue.peek() != null) {
							mFrameQueue.remove();
						}
						mFrameQueue.offer(frame);
					} finally {
						queueLock.unlock();
					}
				}
			} catch (Exception e) {

			}
		}
	}

	private Frame pollFrame() {
		queueLock.lock();
		try {
			Frame f = (Frame) mFrameQueue.poll();
			return f;
		} finally {
			queueLock.unlock();
		}
	}

	/**
	 * Drains the queue, calling recycle on each frame.
	 */
	private void clearBuffer() {
		Frame f;
		while ((f = pollFrame()) != null) {
			f.recycle();
		}
	}
	
	
	
	final native byte[] getAudioFrame();
	private native boolean startPlay(String url);
	private native boolean stopPlay();
	private native boolean isRunning();
	private native boolean initFfmpegOpt();
	private native void createFfmpegOpt();
	private native void releaseFfmpegOpt();
	private native Frame getVideoFrame();

	static {
		// Runs when the class is initialised, so both libraries are loaded before the
		// constructor's native calls.
		System.loadLibrary("ijkffmpeg");
		System.loadLibrary("ffmpegplayer");
	}

	/**
	 * Both playback-position callbacks only log.
	 */
	@Override
	public void onMarkerReached(AudioTrack track) {
		Log.e("onMarkerReached", "onMarkerReached");
	}

	@Override
	public void onPeriodicNotification(AudioTrack track) {
		Log.e("onPeriodicNotification", "onPeriodicNotification");

	}

	/**
	 * Loops until stop() clears mRunning, logging errors and carrying on after each one.
	 */
	static class AudioFrameThread extends Thread {
		final Player player;
		public volatile boolean mRunning = true;


		public AudioFrameThread(Player player) {
			super("AudioFrameThread");
			this.player = player;
		}

		@Override
		public void run() {
			byte[] audiodata;
			while (mRunning){
				try {
					// The field is copied into a local for the pass; the pass is skipped while it
					// is null or start_flag is false.
					AudioTrack track = player.m_audioTrack;
					if (track == null || !player.start_flag) {
						continue;
					}
					audiodata = player.getAudioFrame();
					if (audiodata != null && audiodata.length > 0){
						track.write(audiodata, 0, audiodata.length);
					}
					// A pass that skips at the track check never reaches this sleep, so it loops
					// again at once.
					Thread.sleep(22);
				}catch (Exception e){
					Logger.getInstance().logException(e);
				}
			}
			System.gc();
		}
	}

	static class VideoFrameThread extends Thread {
		final Player player;
		public volatile boolean mRunning = true;

		public VideoFrameThread(Player player) {
			super("VideoFrameThread");
			this.player = player;
		}

		@Override
		public void run() {
			// Ends when either this thread's mRunning or the player's start_flag is false.
			while (mRunning && player.start_flag) {
				try {
					player.onFrame();
					Thread.sleep(30);
				}catch (Exception e){
					Logger.getInstance().logException(e);
				}
			}
		}
	}

}
