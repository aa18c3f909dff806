package com.honeywell.plugins.ar;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.speech.tts.TextToSpeech;
import android.view.MotionEvent;

import com.honeywell.barcode.BarcodeBounds;
import com.honeywell.barcode.HSMDecodeResult;
import com.honeywell.misc.HSMLog;
import com.honeywell.plugins.CanvasIcon;
import com.honeywell.plugins.DecodeBasePlugin;
import com.honeywell.plugins.PluginResultListener;
import com.honeywell.plugins.SwiftPluginHelper;
import com.honeywell.plugins.decode.DecodeResultListener;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Locale;

/**
 * Augmented Reality plugin for Swift framework.
 */
public class AugmentedRealityPlugin extends DecodeBasePlugin implements TextToSpeech.OnInitListener, EarsEventListener {

	private Context appContext;

	private TextToSpeech mouth;
	private Ears ears;
	
	private ArrayList<ARFrame> arFrames;

	private int viewHeight, viewWidth;

	private Paint paintFrame, paintText, paintSelected;

	private boolean touched;

	private String speechOverlay;

	private boolean speechEnabled;

	private Hashtable<String, String> frameNumHashTable;
	
	private CanvasIcon touchIcon;
	private CanvasIcon speakIcon;

	private int iFailures;

	/**
	 * Constructs a new plugin instance.
	 * 
	 * @param context
	 *            the Android Context object
	 */
	public AugmentedRealityPlugin(Context context, Boolean enableSpeechRecognition) {
		super(context);
		appContext = context;

		paintFrame = new Paint();
		paintFrame.setStyle(Paint.Style.FILL_AND_STROKE);
		paintFrame.setColor(Color.argb(255, 238, 49, 36));
		paintFrame.setStrokeWidth(4);
		paintFrame.setMaskFilter(new BlurMaskFilter(6, BlurMaskFilter.Blur.SOLID));

		paintText = new Paint();
		paintText.setStyle(Paint.Style.FILL_AND_STROKE);
		paintText.setColor(Color.argb(255, 238, 49, 36));
		paintText.setStrokeWidth(4);
		paintText.setTextSize(60);

		paintSelected = new Paint();
		paintSelected.setStyle(Paint.Style.FILL_AND_STROKE);
		paintSelected.setColor(Color.YELLOW);
		paintSelected.setStrokeWidth(1);
		// The alpha is set after the color because a later setColor would make the paint opaque
		// again.
		paintSelected.setAlpha(100);
		
		enableSpeech(enableSpeechRecognition);
		
		touchIcon = new CanvasIcon(SwiftPluginHelper.loadImageFromResourceDrawable(context, "hsm_touch"));
		speakIcon = new CanvasIcon(SwiftPluginHelper.loadImageFromResourceDrawable(appContext, "hsm_speak"));
	}

	/**
	 * Enables speech input capabilities.  Must be set before plugin is started to enable speech recognition.
	 * 
	 * @param enabled whether to enable speech
	 */
	public void enableSpeech(Boolean enabled) {
		// start speech recognition if requested
		if (enabled && !speechEnabled) {
			// When recognition is unavailable, ears stays null and every later use is guarded.
			// Text-to-speech is still created.
			if (Ears.IsAvailable(appContext)) {
				ears = new Ears(appContext);
				ears.enableListenBeep(false);
				ears.setOnEarsEventListener(this);
			}
			
			// initialize text-to-speech feature
			mouth = new TextToSpeech(appContext, this);
			
			speechEnabled = true;
		} else if (!enabled && speechEnabled) {
			// stop speech recognition
			if (ears != null) {
				ears.stopListening();
			}
			
			speechEnabled = false;
		}
	}
	
	/**
	 * Returns whether speech input capabilities have been enabled.
	 * 
	 * @return boolean indicating whether speech has been enabled
	 */
	public Boolean isSpeechEnabled() {
		return speechEnabled;
	}

	@Override
	public void setAccentColor(int color) {
		super.setAccentColor(color);
		// The frame and text paints follow the accent color, while the selection fill stays
		// yellow.
		paintFrame.setColor(color);
		paintText.setColor(color);
	}

	@Override
	protected void onStart() {
		super.onStart();

		// clear framenumber hash table
		frameNumHashTable = new Hashtable<String, String>();
		arFrames = new ArrayList<ARFrame>();

		touched = false;
		speechOverlay = "";
		iFailures = 0;
		
		// attempt to enable speech if requested
		enableSpeech(speechEnabled);
		if (ears != null)
			ears.startListening();
	}

	@Override
	protected void onStop() {
		super.onStop();

		if (ears != null)
			ears.stopListening();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		
		if (ears != null)
			ears.dispose();
		if (mouth != null)
			mouth.shutdown();
	}

	@Override
	protected void onDecode(HSMDecodeResult[] results) {
		try {
		super.onDecode(results);

		// adjust bounding frame within bounds of current view
		ArrayList<ARFrame> tmparFrames = new ArrayList<ARFrame>();
		for (HSMDecodeResult result : results) {
			BarcodeBounds bounds = result.getBarcodeBounds();

			int imgWidth = bounds.getOriginalImageWidth();
			int imgHeight = bounds.getOriginalImageHeight();
			int screenRotation = SwiftPluginHelper.getScreenRotation(appContext);

			Point ptTL = SwiftPluginHelper.imgCoordToViewCoord(bounds.getTopLeft(), viewWidth, viewHeight, imgWidth,
					imgHeight, screenRotation);
			Point ptTR = SwiftPluginHelper.imgCoordToViewCoord(bounds.getTopRight(), viewWidth, viewHeight, imgWidth,
					imgHeight, screenRotation);
			Point ptBL = SwiftPluginHelper.imgCoordToViewCoord(bounds.getBottomLeft(), viewWidth, viewHeight, imgWidth,
					imgHeight, screenRotation);
			Point ptBR = SwiftPluginHelper.imgCoordToViewCoord(bounds.getBottomRight(), viewWidth, viewHeight, imgWidth,
					imgHeight, screenRotation);
			
			int intFNumber = AssignFrameNumber(result);
			tmparFrames.add(new ARFrame(result, ptTL, ptTR, ptBL, ptBR, intFNumber));
		}
		
		// The whole list is replaced in one assignment rather than changed in place, so a list
		// already being iterated in onDraw or onTouchEvent is never modified.
		arFrames = tmparFrames;
		
		} catch (Exception e) { HSMLog.e(e); }
	}

	@Override
	protected void onDecodeFailed() {
		super.onDecodeFailed();

		touched = false;
		
		// reset current decode collection if no decodes are detected after 5 failed attempts
		if (++iFailures > 5) {
			arFrames = new ArrayList<ARFrame>();
			iFailures = 0;
		}
	}

	@Override
	protected void onImage(byte[] data, int width, int height) {
		super.onImage(data, width, height);
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);

		adjustGUIScalars(w, h);
	}

	@SuppressLint({ "DrawAllocation", "ClickableViewAccessibility" })
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		
		try {
			// The view size is refreshed on every draw, so onDecode maps image points with the
			// current dimensions.
			adjustGUIScalars(getWidth(), getHeight());
			
			// draw legend icons
			touchIcon.Draw(canvas, 15, 15, paintSelected);
			if (speechEnabled)
				speakIcon.Draw(canvas, touchIcon.getWidth() + 25, 15, paintSelected);
			
			// draw speech result
			if (speechOverlay != "") {
				float fWidth = paintText.measureText(speechOverlay);
				// The overlay is centered horizontally, with its baseline 20 pixels above the
				// bottom edge.
				canvas.drawText(speechOverlay, (getWidth() / 2) - (fWidth / 2), getHeight() - 20, paintText);
			}

			// hide aimer while frames are present
			hideAimer(arFrames.size() != 0);
			
			// hide overlay text while frames are present
			hideOverlayText(arFrames.size() != 0);

			for (ARFrame frame : arFrames) {
				
				// draw transparent rectangle to indicate a selected frame
				if (frame.selected) {
					Path polyPath = new Path();
					polyPath.moveTo(frame.tl.x, frame.tl.y);
					polyPath.lineTo(frame.tr.x, frame.tr.y);
					polyPath.lineTo(frame.br.x, frame.br.y);
					polyPath.lineTo(frame.bl.x, frame.bl.y);
					polyPath.lineTo(frame.tl.x, frame.tl.y);
					canvas.drawPath(polyPath, paintSelected);
				}

				// once touched, draw only the selected frame
				if (touched && !frame.selected)
					continue;

				// draw frame
				canvas.drawLine(frame.tl.x, frame.tl.y, frame.tr.x, frame.tr.y, paintFrame);
				canvas.drawLine(frame.tr.x, frame.tr.y, frame.br.x, frame.br.y, paintFrame);
				canvas.drawLine(frame.br.x, frame.br.y, frame.bl.x, frame.bl.y, paintFrame);
				canvas.drawLine(frame.bl.x, frame.bl.y, frame.tl.x, frame.tl.y, paintFrame);

				// draw frame number text
				Point ptCenter = frame.GetCentroid();
				String strFNum = String.valueOf(frame.number);
				float fWidth = paintText.measureText(strFNum);
				// The text is centered horizontally on the centroid. The y value is the baseline,
				// so the digits sit above the centroid.
				canvas.drawText(strFNum, ptCenter.x - (fWidth / 2), ptCenter.y, paintText);
			}
		}
		catch (Exception e) { HSMLog.e(e); }

		// keep updating GUI
		invalidate();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		super.onTouchEvent(event);

		// After a selection, touches are consumed but ignored until onDecodeFailed or onStart
		// clears the flag.
		if (touched)
			return true;

		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// determine frame under touch point
			for (ARFrame frame : arFrames) {
				// transpose touch point to align with correct viewframe coordinate
				// due to onscreen menu elements changing WindowInsets
				int[] loc = new int[2];
				this.getLocationInWindow(loc);
				
				// check if touch event occurred within bounds of aimer frame
				if (frame.IsPointWithin((int) event.getRawX() - loc[0], (int) event.getRawY() - loc[1])) {
					// Once this is set, onDraw outlines only frames marked selected.
					touched = true;
					
					// notify listeners of decode results, coupled with selected framenumber
					NotifyListeners(frame);
					// This exits only the frame loop, so when frames overlap the first matching
					// frame in list order wins.
					break;
				}
			}
			break;
		}

		// consume touch event
		return true;
	}

	private void adjustGUIScalars(int w, int h) {
		viewWidth = w;
		viewHeight = h;
	}

	@Override
	public void onSpeachRecognition(ArrayList<String> text) {
		if (text == null)
			return;

		try {	
			// search for targets whose frame numbers correspond to speech-to-text output
			for (String strFNum : text) {
				// Only one-character phrases are matched, so voice selection covers frame numbers
				// 1 to 9. A non-digit character throws inside parseInt, and the catch below ends
				// the search for all remaining phrases.
				if (strFNum.length() == 1) {
				int iFNum = Integer.parseInt(strFNum);
				
				for (ARFrame frame : arFrames) {
					if (frame.number == iFNum) {
						// QUEUE_FLUSH drops any utterance still queued, so only the latest match
						// is spoken.
						mouth.speak(strFNum, TextToSpeech.QUEUE_FLUSH, null);
						NotifyListeners(frame);
						break;
					}
				}
			}
			}
		} catch (Exception e) { return; }
	}

	@Override
	public void onBeginningOfSpeech() {
		// overlay display to signal "listening"
		speechOverlay = "Speech detected...";
	}

	@Override
	public void onEndOfSpeech() {
		// empty overlay when another capture process starts
		speechOverlay = "";
	}

	/**
	 * Gives each symbol the same frame number for as long as the table lives, keyed on the barcode
	 * data joined with its symbology.
	 */
	private int AssignFrameNumber(HSMDecodeResult result) {
		String strKey = String.valueOf(result.getBarcodeData()
				+ String.valueOf(result.getSymbology()));
		int iFNum;
		
		// determine framenumber to associate with this unique symbol
		String strFNum = frameNumHashTable.get(strKey);

		if (strFNum != null) {
			iFNum = Integer.parseInt(strFNum);
		} else {
			// New symbols are numbered by table size plus one, so numbers start at 1 and only grow
			// until onStart clears the table. For example, with two symbols stored, a third gets
			// 3, and a re-decoded symbol keeps its old number.
			iFNum = frameNumHashTable.size() + 1;
			frameNumHashTable.put(strKey, iFNum + "");
		}
		
		return iFNum;
	}

	private void NotifyListeners(final ARFrame frame) {
		// signal click/selection event

		beepIfSoundEnabled();
		
		// mark selected frame
		frame.selected = true;
		
		// wrap selected ARFrame's decode result in an array
		HSMDecodeResult[] resultList = new HSMDecodeResult[1];
		// Listeners get a one-element array holding only the chosen frame's result, not every
		// decode.
		resultList[0] = frame.result;
		
		// stop decode plugin engine
		finish();
		
		// send collected data to listeners
		for (PluginResultListener listener : getResultListeners()) {
			((DecodeResultListener) listener).onHSMDecodeResult(resultList);
		}

		// Listeners are notified first, and the signal comes after.
		signalResultFound(20);
	}

	@Override
	public void onInit(int status) {
		// The language is set to US English whatever status is reported.
		mouth.setLanguage(Locale.US);
	}
}
