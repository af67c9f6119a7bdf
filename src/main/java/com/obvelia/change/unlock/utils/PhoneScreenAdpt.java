/*
 * Turns sizes that are fixed for a 480-pixel-wide base screen into pixels for this device's width,
 * and supplies the font sizes, colours and a full-screen background picture used by showDialog.
 * One instance for the whole process holds the application context and display metrics that are
 * read once when it is created. Every size getter passes through px, so all sizes scale by the
 * same factor.
 */
package com.obvelia.change.unlock.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;

import com.obvelia.change.unlock.content.wo3de1ke3ai2xing2zuo1.R;

/**
 * Screen adaptation for showDialog: every size is given for a 480 pixel wide base screen and
 * scaled to the real width, so the dialog looks alike on small and large screens.
 */
public class PhoneScreenAdpt {

	/**
	 * The width that the base sizes refer to: on a 720-pixel screen every size is multiplied by
	 * 1.5.
	 */
	private static final float BASE_SCREEN_WIDTH = 480f;
	// 基准屏上对话框的宽度，按钮在其中并排
	private static final int BASE_DIALOG_WIDTH = 440;
	private static final int BASE_BUTTON_HEIGHT = 60;
	// 一个按钮居中; 两个按钮三段等距; 三个按钮四段等距
	private static final int ONE_BUTTON_WIDTH = 200;
	/**
	 * (440 - 200) / 2 = 120, the left margin that centres a single button.
	 */
	private static final int ONE_BUTTON_LEFT = (BASE_DIALOG_WIDTH - ONE_BUTTON_WIDTH) / 2;
	private static final int TWO_BUTTON_WIDTH = 180;
	/**
	 * (440 - 360) / 3 = 26 in integer division, the gap used before, between and after two
	 * buttons.
	 */
	private static final int TWO_BUTTON_GAP = (BASE_DIALOG_WIDTH - 2 * TWO_BUTTON_WIDTH) / 3;
	private static final int THREE_BUTTON_WIDTH = 120;
	/**
	 * (440 - 360) / 4 = 20 for three buttons.
	 */
	private static final int THREE_BUTTON_GAP = (BASE_DIALOG_WIDTH - 3 * THREE_BUTTON_WIDTH) / 4;

	private static PhoneScreenAdpt phoneScreenAdpt;

	private Context context;
	private int screenWidth;
	private int screenHeight;
	/**
	 * scaledDensity includes the user's font scale and is used to turn pixel sizes into sp.
	 */
	private float scaledDensity;

	private PhoneScreenAdpt(Context context) {
		this.context = context;
		DisplayMetrics dm = context.getResources().getDisplayMetrics();
		screenWidth = dm.widthPixels;
		screenHeight = dm.heightPixels;
		scaledDensity = dm.scaledDensity;
	}

	/**
	 * The first context passed in is kept for the life of the process, like Utils.getInstance.
	 */
	public static PhoneScreenAdpt getInstance(Context context) {
		if (phoneScreenAdpt == null) {
			// Keeps the application context rather than the caller's, so the instance never holds
			// on to an Activity. The metrics are read only here, so a later rotation does not
			// change any result.
			phoneScreenAdpt = new PhoneScreenAdpt(context.getApplicationContext());
		}
		return phoneScreenAdpt;
	}

	/** 把基准屏上的像素换算到本屏 */
	private int px(int basePx) {
		// Multiplies, then divides as a float, then rounds: on a 720-pixel screen px(25) =
		// round(37.5) = 38, and on a 320-pixel screen px(440) = round(293.33) = 293.
		return Math.round(basePx * screenWidth / BASE_SCREEN_WIDTH);
	}

	/** 缩放到屏幕大小的图片 */
	public Drawable getNewDrawable(int resId) {
		Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), resId);
		// The picture is stretched to exactly screenWidth by screenHeight, so its aspect ratio is
		// not kept.
		return new BitmapDrawable(context.getResources(),
				Bitmap.createScaledBitmap(bitmap, screenWidth, screenHeight, true));
	}

	public int getdialog_width() {
		return px(BASE_DIALOG_WIDTH);
	}

	public int getTitle_Margin_top() {
		return px(12);
	}

	public int getdialog_text_margin_top() {
		return px(20);
	}

	public int getdialog_text_margin_left() {
		return px(20);
	}

	public int getdialog_text_margin_right() {
		return px(20);
	}

	public int getButton_margin_top() {
		return px(16);
	}

	public int getButton_one_botton_heigth() {
		return px(BASE_BUTTON_HEIGHT);
	}

	public int getButton_one_botton_width() {
		return px(ONE_BUTTON_WIDTH);
	}

	public int getButton_one_botton1_left() {
		return px(ONE_BUTTON_LEFT);
	}

	public int getButton_one_botton2_left() {
		return 0;
	}

	public int getButton_one_botton3_left() {
		return 0;
	}

	public int getButton_one_botton3_right() {
		return 0;
	}

	public int getButton_two_botton_heigth() {
		return px(BASE_BUTTON_HEIGHT);
	}

	public int getButton_two_botton_width() {
		return px(TWO_BUTTON_WIDTH);
	}

	public int getButton_two_botton1_left() {
		return px(TWO_BUTTON_GAP);
	}

	public int getButton_two_botton2_left() {
		return 0;
	}

	public int getButton_two_botton3_left() {
		return px(TWO_BUTTON_GAP);
	}

	public int getButton_two_botton3_right() {
		return px(TWO_BUTTON_GAP);
	}

	public int getButton_three_botton_heigth() {
		return px(BASE_BUTTON_HEIGHT);
	}

	public int getButton_three_botton_width() {
		return px(THREE_BUTTON_WIDTH);
	}

	public int getButton_three_botton1_left() {
		return px(THREE_BUTTON_GAP);
	}

	public int getButton_three_botton2_left() {
		return px(THREE_BUTTON_GAP);
	}

	public int getButton_three_botton3_left() {
		return px(THREE_BUTTON_GAP);
	}

	public int getButton_three_botton3_right() {
		return px(THREE_BUTTON_GAP);
	}

	// 字号: setTextSize 用的 sp
	public float getTitleFontSize() {
		// px gives pixels, and dividing by scaledDensity gives sp, so setTextSize in its default
		// sp unit draws px(30) pixels. Example: 720 pixels wide with scaledDensity 2 gives px(30)
		// = 45, and 45 / 2 = 22.5 sp.
		return px(30) / scaledDensity;
	}

	public float getTextFontSize() {
		return px(24) / scaledDensity;
	}

	public float getButton_text_size() {
		return px(24) / scaledDensity;
	}

	public int getTitleFontColor() {
		return context.getResources().getColor(R.color.white);
	}

	public int getTextFontColor() {
		return context.getResources().getColor(R.color.black);
	}

	public int getButton_text_color() {
		return context.getResources().getColor(R.color.text_color);
	}

	public int getButton_no_text_color() {
		return context.getResources().getColor(R.color.text_color_disable);
	}
}
