/*
 * launch finds the launcher activity through the package manager's launch intent, loads that class
 * by name and runs it through Robolectric's full setup; LPIQuizActivityTest uses it so that every
 * test starts the app this way. The start test prints the question and the four answer texts, then
 * draws the decor view into an ARGB bitmap and writes it as a PNG. GraphicsMode NATIVE gives the
 * bitmap real drawing.
 */
package com.eltarel.cequiz;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.TextView;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app as the launcher does, prints its question and saves target/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest {

	static LPIQuizActivity launch() throws Exception {
		Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("com.eltarel.cequiz");
		Class<?> start = Class.forName(intent.getComponent().getClassName());
		// The cast throws ClassCastException if the launcher activity is not LPIQuizActivity.
		return (LPIQuizActivity) Robolectric.buildActivity((Class<Activity>) start, intent).setup().get();
	}

	@Test
	public void start() throws Exception {
		Activity activity = launch();
		for (int id : new int[] { R.id.QuestionTextView, R.id.AnswerARadioButton,
				R.id.AnswerBRadioButton, R.id.AnswerCRadioButton, R.id.AnswerDRadioButton })
			System.out.println(((TextView) activity.findViewById(id)).getText());
		View screen = activity.getWindow().getDecorView();
		// createBitmap throws on a zero width or height, so the view must already have been laid
		// out by setup.
		Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(),
				Bitmap.Config.ARGB_8888);
		screen.draw(new Canvas(bitmap));
		// The target folder must exist, or FileOutputStream throws FileNotFoundException.
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, new FileOutputStream("target/screen.png"));
	}
}
