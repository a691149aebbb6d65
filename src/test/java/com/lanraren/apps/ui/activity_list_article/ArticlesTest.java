/*
 * Checks the article list screen as it is reached in two ways. From the home tab's see-all link,
 * it must show every article in the server's home content. Opened directly with a category in the
 * "whatIget" extra, it must show only the matching articles. The helper articlesShown builds the
 * screen from an intent, waits for its list adapter, and keeps the screen in a field so the test
 * can then reach that screen's rows.
 */
package com.lanraren.apps.ui.activity_list_article;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.lanraren.apps.SignedInTestBase;
import com.lanraren.apps.ViewIds;
import com.lanraren.apps.ui.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.HomeRoutes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The article list, opened from the home tab, and its search by category. */
@RunWith(RobolectricTestRunner.class)
public class ArticlesTest extends SignedInTestBase {

    private ListArticleActivity screen;

    /**
     * Builds and starts the screen, then counts its rows once the adapter arrives; each call
     * replaces the screen held in the field.
     */
    private int articlesShown(Intent intent) throws InterruptedException {
        screen = Robolectric.buildActivity(ListArticleActivity.class, intent).setup().get();
        RecyclerView list = screen.findViewById(ViewIds.rv_article);
        await(() -> list.getAdapter() != null);
        // A list that never gets an adapter yields -1, which no real count equals, so the caller's
        // assertEquals fails with a readable mismatch instead of a NullPointerException.
        return list.getAdapter() == null ? -1 : list.getAdapter().getItemCount();
    }

    @Test
    public void theHomeTabOpensTheListOfAllArticles() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent(app, MainActivity.class)).setup().get();
        main.findViewById(ViewIds.tvSeeAllArticle).performClick();
        // Under Robolectric the click only records the intent it would start; the list screen is
        // built from that recorded intent in articlesShown.
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(server.state(HomeRoutes.Content.class).articles.size(), articlesShown(intent));
    }

    @Test
    public void aSearchShowsTheMatchingArticlesOrNone() throws Exception {
        assertEquals(1, articlesShown(new Intent(app, ListArticleActivity.class).putExtra("whatIget", "tips")));
        // "Baca" opens the article's page, which the stand-in serves with its title and body.
        RecyclerView list = screen.findViewById(ViewIds.rv_article);
        // Without a measure and layout pass the RecyclerView creates no row views, and
        // findViewHolderForAdapterPosition would return null.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(ViewIds.btn_article_read).performClick();
        // The read button starts a page with a "url" extra; the test opens that URL itself and
        // reads the whole body to check the title and text.
        String page = new String(new java.net.URL(shadowOf(screen).getNextStartedActivity().getStringExtra("url")).openStream().readAllBytes());
        assertTrue(page.contains("Tips Menabung Emas") && page.contains("Sisihkan sedikit setiap bulan."));
        // A second screen for a category with no articles must report an adapter holding zero
        // rows, not a missing adapter.
        assertEquals(0, articlesShown(new Intent(app, ListArticleActivity.class).putExtra("whatIget", "saham")));
    }
}
