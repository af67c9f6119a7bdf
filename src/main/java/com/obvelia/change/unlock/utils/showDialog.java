/*
 * Builds a themed dialog with a title, a message and one, two or three buttons. Each constructor
 * picks the layout mode through the onebotton, twobotton and textStype flags, and copies sizes,
 * margins and colours for that mode from the PhoneScreenAdpt singleton. onCreate then inflates the
 * showdialog layout, sizes the window and applies those values, hiding the buttons the mode does
 * not use. All buttons share one click listener. The back key dismisses the dialog and finishes
 * the FunlockerContent given through setFunlockerContent.
 */
package com.obvelia.change.unlock.utils;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obvelia.change.unlock.content.wo3de1ke3ai2xing2zuo1.FunlockerContent;
import com.obvelia.change.unlock.content.wo3de1ke3ai2xing2zuo1.R;

public class showDialog extends Dialog {

	/**
	 * Looked up in onCreate, so these stay null until the dialog has been created.
	 */
	private LinearLayout show_title_logo;
	private TextView show_title_id;
	private TextView show_title_txt;

	/**
	 * In two-button mode the visible pair is buttons one and three, because button two is the one
	 * hidden.
	 */
	private Button mButton_one;
	private Button mButton_two;
	private Button mButton_three;

	/**
	 * The same listener goes to all three buttons, so it has to tell them apart by the clicked
	 * view, for example by its id.
	 */
	private View.OnClickListener mOnClickListener;

	/**
	 * String resource id for the title; zero leaves the layout's own title text in place.
	 */
	private int title_txt;
	private String ms_txt;

	/**
	 * Label resource ids; onCreate skips setText for any that is zero.
	 */
	private int boutton1_txt;
	private int boutton2_txt;
	private int boutton3_txt;

	// 按钮位置
	private int button_h;
	/**
	 * Pixel sizes and margins are copied once in the constructor for the chosen mode and applied
	 * in onCreate, so later changes in PhoneScreenAdpt do not reach an existing dialog.
	 */
	private int button_w;
	private int button_top;
	/**
	 * Only button one uses bottonColor; buttons two and three use bottonColorNo.
	 */
	private int bottonColor;
	private int bottonColorNo;
	private float bottonFontSize;
	private int button1_left;
	private int button2_left;
	private int button3_left;
	private int button_right;
	// 按钮
	private int button_one_res = 0;
	/**
	 * Backgrounds for buttons two and three. The short constructor leaves these at zero, and
	 * setBackgroundResource(0) then removes the background; button one always gets anniu directly.
	 */
	private int button_two_res = 0;
	private int button_three_res = 0;

	/**
	 * Dereferenced in onBackPressed, so it must be set before the back key reaches the dialog.
	 */
	private FunlockerContent gFunlockerContent;

	private Context mcontext;
	/**
	 * With both flags false onCreate builds the three-button layout; textStype only changes the
	 * message alignment.
	 */
	private boolean twobotton = false;
	private boolean onebotton = false;
	private boolean textStype = false;

	/**
	 * Sets no text ids, sizes or mode flags, so onCreate treats this as the three-button layout
	 * with every value left at zero; a text id of zero leaves that text empty.
	 */
	public showDialog(Context context, PhoneUtils utils) {
		super(context);
		this.mcontext = context;
	}

	// 实例化 一个button
	public showDialog(Context context, int theme, int title_txt, String ms_txt,
			int boutton1_txt, View.OnClickListener clickListener) {
		super(context, theme);

		this.mcontext = context;
		this.mOnClickListener = clickListener;
		this.title_txt = title_txt;
		this.ms_txt = ms_txt;
		this.boutton1_txt = boutton1_txt;
		// onebotton makes onCreate hide buttons two and three and give button one the bottom
		// margin that they would otherwise carry.
		onebotton = true;

		// Each getter is read from the shared singleton here, and this constructor uses the
		// one-button set of sizes.
		button_h = PhoneScreenAdpt.getInstance(mcontext)
				.getButton_one_botton_heigth();
		button_w = PhoneScreenAdpt.getInstance(mcontext)
				.getButton_one_botton_width();
		button_top = PhoneScreenAdpt.getInstance(mcontext)
				.getButton_margin_top();
		bottonColor = PhoneScreenAdpt.getInstance(mcontext)
				.getButton_text_color();
		bottonFontSize = PhoneScreenAdpt.getInstance(mcontext)
				.getButton_text_size();
		button1_left = PhoneScreenAdpt.getInstance(mcontext)
				.getButton_one_botton1_left();
		button2_left = PhoneScreenAdpt.getInstance(mcontext)
				.getButton_one_botton2_left();
		button3_left = PhoneScreenAdpt.getInstance(mcontext)
				.getButton_one_botton3_left();
		button_right = PhoneScreenAdpt.getInstance(mcontext)
				.getButton_one_botton3_right();

		// All three backgrounds are the same drawable, so the buttons differ only in text colour
		// and size values.
		button_one_res = R.drawable.anniu;
		button_two_res = R.drawable.anniu;
		button_three_res = R.drawable.anniu;
		bottonColorNo = PhoneScreenAdpt.getInstance(mcontext)
				.getButton_no_text_color();

	}

	// 实例化 三个button
	public showDialog(Context context, int theme, PhoneUtils utils,
			int title_txt, int msgResId, int boutton1_txt, int boutton2_txt,
			int boutton3_txt, View.OnClickListener clickListener) {
		super(context, theme);
		this.mcontext = context;
		this.mOnClickListener = clickListener;

		this.title_txt = title_txt;
		// getString resolves at construction time, so msgResId must be a valid string id or
		// Resources.NotFoundException is thrown before the dialog exists.
		this.ms_txt = mcontext.getString(msgResId);

		this.boutton1_txt = boutton1_txt;
		this.boutton2_txt = boutton2_txt;
		this.boutton3_txt = boutton3_txt;

		button_top = PhoneScreenAdpt.getInstance(mcontext)
				.getButton_margin_top();
		button_h = PhoneScreenAdpt.getInstance(mcontext)
				.getButton_three_botton_heigth();
		button_w = PhoneScreenAdpt.getInstance(mcontext)
				.getButton_three_botton_width();
		bottonColor = PhoneScreenAdpt.getInstance(mcontext)
				.getButton_text_color();
		bottonFontSize = PhoneScreenAdpt.getInstance(mcontext)
				.getButton_text_size();
		button1_left = PhoneScreenAdpt.getInstance(mcontext)
				.getButton_three_botton1_left();
		button2_left = PhoneScreenAdpt.getInstance(mcontext)
				.getButton_three_botton2_left();
		button3_left = PhoneScreenAdpt.getInstance(mcontext)
				.getButton_three_botton3_left();

		button_right = PhoneScreenAdpt.getInstance(mcontext)
				.getButton_three_botton3_right();

		button_one_res = R.drawable.anniu;
		button_two_res = R.drawable.anniu;
		button_three_res = R.drawable.anniu;
		bottonColorNo = PhoneScreenAdpt.getInstance(mcontext)
				.getButton_no_text_color();

	}

	// 实例化 二个button
	public showDialog(Context context, int theme, PhoneUtils utils,
			int title_txt, String ms_txt, int unusedRes, int boutton1_txt,
			int boutton3_txt, View.OnClickListener clickListener) {
		super(context, theme);

		this.mcontext = context;
		this.mOnClickListener = clickListener;

		this.title_txt = title_txt;
		this.ms_txt = ms_txt;

		this.boutton1_txt = boutton1_txt;
		this.boutton3_txt = boutton3_txt;

		// twobotton hides button two in onCreate and keeps buttons one and three, labelled by
		// boutton1_txt and boutton3_txt.
		twobotton = true;
		button_h = PhoneScreenAdpt.getInstance(mcontext)
				.getButton_two_botton_heigth();
		button_w = PhoneScreenAdpt.getInstance(mcontext)
				.getButton_two_botton_width();
		button_top = PhoneScreenAdpt.getInstance(mcontext)
				.getButton_margin_top();
		bottonColor = PhoneScreenAdpt.getInstance(mcontext)
				.getButton_text_color();
		bottonFontSize = PhoneScreenAdpt.getInstance(mcontext)
				.getButton_text_size();
		button1_left = PhoneScreenAdpt.getInstance(mcontext)
				.getButton_two_botton1_left();
		button2_left = PhoneScreenAdpt.getInstance(mcontext)
				.getButton_two_botton2_left();
		button3_left = PhoneScreenAdpt.getInstance(mcontext)
				.getButton_two_botton3_left();

		button_right = PhoneScreenAdpt.getInstance(mcontext)
				.getButton_two_botton3_right();

		button_one_res = R.drawable.anniu;
		button_two_res = R.drawable.anniu;
		button_three_res = R.drawable.anniu;
		// Only this constructor sets textStype, so its message is left-aligned and vertically
		// centred; every other layout centres the message.
		textStype = true;
		bottonColorNo = PhoneScreenAdpt.getInstance(mcontext)
				.getButton_no_text_color();
	}

	// 实例化 二个button
	public showDialog(Context context, int theme, PhoneUtils utils,
			int title_txt, String ms_txt, int boutton1_txt, int boutton3_txt,
			View.OnClickListener clickListener) {
		super(context, theme);

		this.mcontext = context;
		this.mOnClickListener = clickListener;
		this.title_txt = title_txt;
		this.ms_txt = ms_txt;

		this.boutton1_txt = boutton1_txt;
		this.boutton3_txt = boutton3_txt;

		// Same mode and sizes as the constructor above, except that textStype stays false and the
		// message is centred.
		twobotton = true;
		button_h = PhoneScreenAdpt.getInstance(mcontext)
				.getButton_two_botton_heigth();
		button_w = PhoneScreenAdpt.getInstance(mcontext)
				.getButton_two_botton_width();
		button_top = PhoneScreenAdpt.getInstance(mcontext)
				.getButton_margin_top();
		bottonColor = PhoneScreenAdpt.getInstance(mcontext)
				.getButton_text_color();
		bottonFontSize = PhoneScreenAdpt.getInstance(mcontext)
				.getButton_text_size();
		button1_left = PhoneScreenAdpt.getInstance(mcontext)
				.getButton_two_botton1_left();
		button2_left = PhoneScreenAdpt.getInstance(mcontext)
				.getButton_two_botton2_left();
		button3_left = PhoneScreenAdpt.getInstance(mcontext)
				.getButton_two_botton3_left();

		button_right = PhoneScreenAdpt.getInstance(mcontext)
				.getButton_two_botton3_right();

		button_one_res = R.drawable.anniu;
		button_two_res = R.drawable.anniu;
		button_three_res = R.drawable.anniu;
		bottonColorNo = PhoneScreenAdpt.getInstance(mcontext)
				.getButton_no_text_color();
	}

	/**
	 * dip转为PX
	 */
	public int dip2px(Context context, float fDipValue) {
		// Adding 0.5 before the int cast rounds positive values to the nearest pixel: density 1.5
		// and 15 dip give 22.5 + 0.5 = 23, while a plain cast would give 22.
		float scale = context.getResources().getDisplayMetrics().density;
		return (int) (scale * fDipValue + 0.5f);
	}

	@Override
	public void onBackPressed() {
		// Dismisses first, then calls finish on the attached FunlockerContent, so back closes both
		// the dialog and that content.
		this.dismiss();
		gFunlockerContent.finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before the findViewById calls below, which return views only after the layout
		// is set.
		setContentView(R.layout.showdialog);

		Window mWindow = getWindow();
		WindowManager.LayoutParams lp = mWindow.getAttributes();
		// Only the width is overridden; the height is left as the window attributes give it.
		lp.width = PhoneScreenAdpt.getInstance(mcontext).getdialog_width();
		mWindow.setAttributes(lp);

		show_title_logo = (LinearLayout) this
				.findViewById(R.id.dialog_title_logo);
		show_title_id = (TextView) this.findViewById(R.id.dialog_title_id);
		show_title_txt = (TextView) this.findViewById(R.id.dialog_title_txt);

		mButton_one = (Button) findViewById(R.id.dialog_button_one);
		mButton_two = (Button) findViewById(R.id.dialog_button_two);
		mButton_three = (Button) findViewById(R.id.dialog_button_three);
		show_title_logo.setBackgroundResource(R.drawable.title_bg_color);

		LinearLayout.LayoutParams StitleParams = new LinearLayout.LayoutParams(
				android.view.ViewGroup.LayoutParams.MATCH_PARENT,
				android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
		// Top and bottom margins both take getTitle_Margin_top, so the title gets equal spacing
		// above and below.
		StitleParams.topMargin = PhoneScreenAdpt.getInstance(mcontext)
				.getTitle_Margin_top();
		StitleParams.bottomMargin = PhoneScreenAdpt.getInstance(mcontext)
				.getTitle_Margin_top();
		show_title_id.setLayoutParams(StitleParams);
		show_title_id.setGravity(Gravity.CENTER);
		show_title_id.setTextSize(PhoneScreenAdpt.getInstance(mcontext)
				.getTitleFontSize());
		show_title_id.setTextColor(PhoneScreenAdpt.getInstance(mcontext)
				.getTitleFontColor());
		// Skipped for zero, since setText(0) would fail the resource lookup.
		if (title_txt != 0) {
			show_title_id.setText(title_txt);
		}

		LinearLayout.LayoutParams paramsTXT = new LinearLayout.LayoutParams(
				android.view.ViewGroup.LayoutParams.MATCH_PARENT,
				android.view.ViewGroup.LayoutParams.WRAP_CONTENT);

		paramsTXT.topMargin = PhoneScreenAdpt.getInstance(mcontext)
				.getdialog_text_margin_top();
		paramsTXT.leftMargin = PhoneScreenAdpt.getInstance(mcontext)
				.getdialog_text_margin_left();
		paramsTXT.rightMargin = PhoneScreenAdpt.getInstance(mcontext)
				.getdialog_text_margin_right();
		// The bottom margin reuses the top value, so the message has the same gap above and below.
		paramsTXT.bottomMargin = PhoneScreenAdpt.getInstance(mcontext)
				.getdialog_text_margin_top();
		show_title_txt.setLayoutParams(paramsTXT);
		// CENTER_VERTICAL and LEFT use separate bits, so adding them gives the same result as a
		// bitwise OR.
		if (textStype) {

			show_title_txt.setGravity(Gravity.CENTER_VERTICAL
					+ Gravity.LEFT);
		} else {
			show_title_txt.setGravity(Gravity.CENTER);
		}

		show_title_txt.setTextSize(PhoneScreenAdpt.getInstance(mcontext)
				.getTextFontSize());
		show_title_txt.setTextColor(PhoneScreenAdpt.getInstance(mcontext)
				.getTextFontColor());
		// ms_txt is null with the short constructor, and TextView shows null as empty text.
		show_title_txt.setText(ms_txt);

		LinearLayout.LayoutParams mButtonOnePrams1 = new LinearLayout.LayoutParams(
				android.view.ViewGroup.LayoutParams.WRAP_CONTENT,
				android.view.ViewGroup.LayoutParams.WRAP_CONTENT);

		mButtonOnePrams1.leftMargin = button1_left;
		// Only in one-button mode does button one get a bottom margin; in the other modes the
		// bottom margin comes from buttons two and three.
		if (onebotton) {
			mButtonOnePrams1.bottomMargin = button_top;
		}
		mButton_one.setLayoutParams(mButtonOnePrams1);
		mButton_one.setHeight(button_h);
		mButton_one.setWidth(button_w);
		mButton_one.setPadding(0, 0, 0, 0);
		// bottonColor here, against bottonColorNo for the other two buttons, lets the first button
		// stand out in colour.
		mButton_one.setTextColor(bottonColor);
		mButton_one.setTextSize(bottonFontSize);
		mButton_one.setGravity(Gravity.CENTER);
		if (boutton1_txt != 0) {
			mButton_one.setText(boutton1_txt);
		}
		mButton_one.setOnClickListener(mOnClickListener);
		mButton_one.setBackgroundResource(R.drawable.anniu);

		LinearLayout.LayoutParams mButtonTwoParams1 = new LinearLayout.LayoutParams(
				android.view.ViewGroup.LayoutParams.WRAP_CONTENT,
				android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
		mButtonTwoParams1.leftMargin = button2_left;
		// Button two always gets the bottom margin, though it only matters in the three-button
		// layout where it is visible.
		mButtonTwoParams1.bottomMargin = button_top;

		mButton_two.setLayoutParams(mButtonTwoParams1);
		mButton_two.setHeight(button_h);
		mButton_two.setWidth(button_w);
		// boutton2_txt is only assigned by the three-button constructor. Elsewhere it stays 0, and
		// setText(0) would fail the resource lookup, so the text is set only when the button will
		// show and has an id.
		if (!twobotton && !onebotton && boutton2_txt != 0) {
			mButton_two.setText(boutton2_txt);
		}
		mButton_two.setGravity(Gravity.CENTER);
		mButton_two.setTextColor(bottonColorNo);
		mButton_two.setPadding(0, 0, 0, 0);
		mButton_two.setTextSize(bottonFontSize);
		mButton_two.setOnClickListener(mOnClickListener);
		mButton_two.setBackgroundResource(button_two_res);
		// GONE takes the button out of layout entirely, so buttons one and three sit by their own
		// margins and no empty slot is left.
		if (twobotton || onebotton) {
			mButton_two.setVisibility(View.GONE);
		}

		LinearLayout.LayoutParams mButtonThreeParams = new LinearLayout.LayoutParams(
				android.view.ViewGroup.LayoutParams.WRAP_CONTENT,
				android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
		mButtonThreeParams.leftMargin = button3_left;
		// Only button three gets a right margin, closing the row on the right-hand side.
		mButtonThreeParams.rightMargin = button_right;
		mButtonThreeParams.bottomMargin = button_top;
		mButton_three.setLayoutParams(mButtonThreeParams);
		mButton_three.setHeight(button_h);
		mButton_three.setWidth(button_w);
		mButton_three.setTextColor(bottonColorNo);
		mButton_three.setPadding(0, 0, 0, 0);
		mButton_three.setTextSize(bottonFontSize);
		mButton_three.setGravity(Gravity.CENTER);

		// boutton3_txt stays 0 in the one-button layout and with the short constructor, so the text
		// is skipped there for the same reason as button two.
		if (!onebotton && boutton3_txt != 0) {
			mButton_three.setText(boutton3_txt);
		}

		// In one-button mode button three is hidden too, leaving button one alone.
		if (onebotton) {
			mButton_three.setVisibility(View.GONE);
		}

		mButton_three.setOnClickListener(mOnClickListener);
		mButton_three.setBackgroundResource(button_three_res);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// The back key goes through onBackPressed, and the event is still passed to the superclass
		// afterwards.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			onBackPressed();
		}

		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Call this before showing the dialog, because onBackPressed uses the value without checking
	 * it.
	 */
	public void setFunlockerContent(FunlockerContent funlockerContent) {
		gFunlockerContent = funlockerContent;
	}
}
