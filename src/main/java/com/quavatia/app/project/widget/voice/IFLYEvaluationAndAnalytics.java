/*
 * Checks a spoken English sentence in two stages. start records and scores it with IFLYEvaluation,
 * and when the final score arrives the listener calls analyze, which feeds the saved recording
 * into IFLYAnalytics for dictation. Results reach the caller only through the Handler:
 * CODE_COMPELETED carries both texts in a Bundle; otherwise CODE_NOT_SAY, CODE_ERROR_DEFAULT or
 * CODE_NET_ERROR is sent. isError, reset by each start, blocks the second stage after an
 * evaluation error. Both texts live in static fields and persist across instances until
 * overwritten.
 */
package com.quavatia.app.project.widget.voice;

import android.content.Context;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechEvaluator;
import com.iflytek.cloud.SpeechRecognizer;
import com.iflytek.cloud.SpeechUtility;
import com.quavatia.app.project.util.ToastUtil;

import java.io.File;

public class IFLYEvaluationAndAnalytics {
	/**
	 * Bundle keys used in the completion message.
	 */
	public static String ANALYZE_RESULT = "analyze_result";
	public static final String EVAL_RESULT = "evaluation_result";
	
	public static final int CODE_COMPELETED 	= 1;
	public static final int CODE_ERROR_DEFAULT 	= 2;
	/**
	 * Matched against SpeechError codes in the evaluation listener, and each is also sent as the
	 * Handler message code.
	 */
	public static final int CODE_NET_ERROR		= 10114;
	public static final int CODE_NOT_SAY		= 10118;
	
	private static final String LOG = "IFLYEvaluationAndAnalytics";
	private boolean			isStop = true;//在IFLYEvaluation 手动关闭的意思
	private boolean 		isError = false;//IFLYEvaluation 是否出错
	
	private static String analyzeResult = "";
	private static String evaluationResult = "";
	

	private static File file = new File(Environment.getExternalStorageDirectory() + "/msc/iat.wav");
	
	/**
	 * 语音评测类
	 */
	private IFLYEvaluation iflyEvaluation;
	/**
	 * 语音听写类
	 */
	private IFLYAnalytics iflyAnalytics;
	private Handler handler;

	private Context context;
	
	/**
	 * 默认参数
	 * @param context
	 */
	public IFLYEvaluationAndAnalytics(Context context, Handler handler) {
		this.context = context;
		this.handler = handler;
		
		SpeechUtility.createUtility(context, "appid=YOUR_APP_ID");
		iflyAnalytics = new IFLYAnalytics(context);
		iflyEvaluation = new IFLYEvaluation(context);
		
		// The default microphone source is replaced with "-1", so analyze can feed the saved
		// recording through writeAudio.
		iflyAnalytics.setIflyParamater().setParameter("audio_source", "-1");
		
		iflyEvaluation.setIflyParamater();
	}
	
	/**
	 * 设置听写参数
	 */
	public void setAnalyzeParamater(String key, String value) {
		// setIflyParamater rebuilds the recognizer, so only this key sits on top of the defaults,
		// and the next analyze rebuilds it again without it.
		iflyAnalytics.setIflyParamater().setParameter(key, value);
	}
	
	/**
	 * 设置评测参数
	 */
	public void setEvaluationParamater(String key, String value) {
		// The evaluator is recreated with defaults plus this key, which holds until the next
		// setter call, since start does not rebuild it.
		iflyEvaluation.setIflyParamater().setParameter(key, value);
	}
	
	
	/**
	 * 返回处理好的对象
	 * @return
	 */
	public SpeechRecognizer getIFLYAnalyticsObject() {
		return iflyAnalytics.getIFLYAnalyticsObject();
	}
	
	/**
	 * 返回处理好的对象
	 * @return
	 */
	public SpeechEvaluator getIFLYEvaluationObject() {
		return iflyEvaluation.getIFLYEvaluationObject();
	}
	
	/**
	 * 开始录音 IFLYEvaluation
	 * @param text 评测的文字
	 */
	public void start(String text) {
		// Clears any earlier error so analyze will run after this evaluation.
		isError = false;
		iflyEvaluation.start(text, mListener);
	}
	
	/**
	 * 停止录音 IFLYEvaluation
	 */
	public void stop() {
		if(iflyEvaluation.stop()) {
			Log.i(LOG, "已经停止评测了");
		}
		// Stops scoring only; the evaluator's last result then hands the recording to analyze.
	}
	
	/**
	 * 分析录音
	 * @param filePath
	 */
	public void analyze(String filePath) {
		if(isError) {
			Log.e(LOG, "如果评测发生错误，则不进行听写");
			return;
		}
		Log.i(LOG, "评测完成进入听写");
		// Rebuilt with the external audio source before each dictation.
		iflyAnalytics.setIflyParamater().setParameter("audio_source", "-1");
		// start sets isStart, which lets the stop inside iflyAnalytics.analyze end this session
		// after the bytes are written.
		iflyAnalytics.start(new IFLYAnalytics.MyRecognizeListenter() {
			
			@Override
			public void setTextResult(String text) {
				Log.i(LOG, "听写结果" + text);
				analyzeResult = text;
				// An empty text from either stage is reported as CODE_NOT_SAY; for example, a
				// score with an empty dictation result.
				if("".equals(analyzeResult) || "".equals(evaluationResult)) {
					handler.sendEmptyMessage(CODE_NOT_SAY);
				} else {
					Message msg = Message.obtain();
					msg.what = CODE_COMPELETED;
					Bundle data = new Bundle();
					data.putString(EVAL_RESULT, evaluationResult);
					data.putString(ANALYZE_RESULT, analyzeResult);
					msg.setData(data);
					handler.sendMessage(msg);
				}
			}
			
			@Override
			public void error(SpeechError error) {
				handler.sendEmptyMessage(CODE_ERROR_DEFAULT);
			}
		});
		// Checks the fixed recording path rather than filePath; in the shown flow both are the
		// same path.
		if(!file.exists()) {
			ToastUtil.shortShow("听写失败，文件路径不存在");
			return;
		}
		iflyAnalytics.analyze(filePath);
		
	}
	
	/**
	 * 评测回调：保存评测结果，处理错误，评测完成后进行听写
	 */
	IFLYEvaluation.MyEvaluatorListener mListener = new IFLYEvaluation.MyEvaluatorListener() {
		
		@Override
		public void setTextResult(String textResult) {
			evaluationResult = textResult;
			isStop = true;
		}
		
		@Override
		public void error(SpeechError error) {
			Toast.makeText(context, "出错啦：" + error.getErrorCode() + error.getErrorDescription(), Toast.LENGTH_SHORT).show();
			// For any other code only the toast appears; isError stays false and no Handler
			// message is sent.
			switch (error.getErrorCode()) {
			case CODE_ERROR_DEFAULT:
				handler.sendEmptyMessage(CODE_ERROR_DEFAULT);
				isError = true;
				break;
			case CODE_NET_ERROR:
				handler.sendEmptyMessage(CODE_NET_ERROR);
				isError = true;
				break;
			case CODE_NOT_SAY:
				handler.sendEmptyMessage(CODE_NOT_SAY);
				isError = true;
				break;
			}
		}

		@Override
		public void toAnalyze(String path) {
			// Called by the evaluator listener after the final result, with the recording path.
			analyze(path);
		}
		
	};
	
}
