// Placeholder until unbuilt/com/lanraren/apps/ui/activity_list_article/ListArticleActivity.java comes in
package com.lanraren.apps.ui.activity_list_article;

import android.app.Activity;

public class ListArticleActivity extends Activity {
}
