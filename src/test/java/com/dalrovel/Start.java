package com.dalrovel;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * The host's part, run by name (mvn test -Dtest=Start): starts Menu as the launcher does, lets its
 * main looper run a few seconds so the banner comes in, prints what the menu shows and writes the
 * screen to target/menu.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

	@Test
	public void start() throws Exception {
		Menu menu = Robolectric.setupActivity(Menu.class);
		for (int i = 0; i < 80 && menu.adHolder.getChildCount() > 0
				&& ((ViewGroup) menu.adHolder.getChildAt(0)).getChildCount() == 0; i++) {
			Thread.sleep(100);
			shadowOf(Looper.getMainLooper()).idle();
		}
		print((ViewGroup) menu.findViewById(R.id.menuparent));

		View screen = menu.getWindow().getDecorView();
		Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
		screen.draw(new Canvas(bitmap));
		try (FileOutputStream out = new FileOutputStream("target/menu.png")) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("screen written to target/menu.png");
	}

	private static void print(ViewGroup group) {
		for (int i = 0; i < group.getChildCount(); i++) {
			View child = group.getChildAt(i);
			if (child instanceof TextView) {
				System.out.println("[" + ((TextView) child).getText() + "]");
			} else if (child instanceof ViewGroup) {
				print((ViewGroup) child);
			}
		}
	}
}
