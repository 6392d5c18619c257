/*
 * Checks the drawing order of ListViewTest by giving it five rows of 100 pixels in a 480×500 list,
 * so all five are laid out, and recording each row's position from its onDraw.
 */
package mobile.banking.view;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The list that draws its centre row last, on top of the others.
 */
@RunWith(RobolectricTestRunner.class)
public class ListViewTestDrawingTest {

    /** Of five rows, the centre one is drawn last and the rows below it in reverse order. */
    @Test
    public void centreRowIsDrawnLast() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<Integer> drawn = new ArrayList<>();
        ListViewTest list = new ListViewTest(activity);
        list.setAdapter(new ArrayAdapter<String>(activity, 0, Arrays.asList("a", "b", "c", "d", "e")) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // Each row adds its own adapter position to drawn when it is drawn, so the list
                // records the drawing order.
                View row = new View(getContext()) {
                    @Override
                    protected void onDraw(Canvas canvas) {
                        drawn.add(position);
                    }
                };
                // A plain View skips onDraw unless this is cleared, and nothing would be recorded.
                row.setWillNotDraw(false);
                // Five rows of 100 fill the 500-pixel height exactly, so all five are attached and
                // drawn.
                row.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 100));
                return row;
            }
        });
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(500, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 500);
        list.draw(new Canvas(Bitmap.createBitmap(480, 500, Bitmap.Config.ARGB_8888)));
        // Rows 0 and 1 are drawn in order, then 4 and 3 from the bottom up, and the centre row 2
        // comes last.
        assertEquals(Arrays.asList(0, 1, 4, 3, 2), drawn);
    }
}
