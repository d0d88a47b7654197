/*
 * Drives the signed-in screens that SignedInScreens provides through the everyday-listen flow, and
 * checks each result both on screen and in the stub server's "collections" records. One test
 * collects a listen from its row, opens that row's detail and finds the listen again under
 * favourites. Another registers fake media with Robolectric's ShadowMediaPlayer and captures every
 * player created after that point. A third walks the favourite kinds and removes one. The
 * collected helper links a tap on screen to the state the server stores.
 */
package com.ixtatec.insureexpert.activity;

import android.app.Activity;
import android.media.MediaPlayer;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;

import com.ixtatec.insureexpert.AppRunner;
import com.ixtatec.insureexpert.R;
import com.ixtatec.insureexpert.fragment.myfavorites.EverydayListenFragment;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The everyday listen that the home tab opens, its detail and audio, and the favourites that
 * "me" lists by kind.
 */
public class FavouritesTest extends SignedInScreens {
    @Test
    public void everydayListenListsTheDailyItemsAndCollectingOneShowsInFavourites() throws Exception {
        Activity listen = follow(home().findViewById(R.id.gdjcnrView));
        assertTrue(listen instanceof EverydayListenActivity);
        String shown = shown(listen);
        assertTrue(shown, shown.contains("三分钟讲清医疗险") && shown.contains("产品") && shown.contains("开口之前先倾听"));

        // Position 2 is read while its favourite is still unselected, so the click turns a
        // collection on rather than off. collected(3) then ties row position 2 to the listen whose
        // id is 3.
        View first = row(listen, R.id.recyclerView, 2);
        assertFalse(first.findViewById(R.id.favoritesView).isSelected());
        first.findViewById(R.id.favoritesView).performClick();
        // Waits before the stub's records are read, so the collection sent by the click can reach
        // them.
        AppRunner.settle(1000);
        assertTrue(collected(3));

        Activity info = follow(row(listen, R.id.recyclerView, 2).findViewById(R.id.itemLayout));
        // The detail's selected right icon shows the collection made just before. Its web view
        // must load the share page with id=3 and type=3, which match the collected listen's target
        // id and category.
        assertTrue(info.findViewById(R.id.right1_iv).isSelected());
        WebView page = info.findViewById(R.id.webView);
        assertTrue(shadowOf(page).getLastLoadedUrl().endsWith("dzj-app/share/detail?id=3&type=3&app_type=1"));

        // Opening favourites afresh and switching to the everyday-listen kind must list the new
        // collection.
        Activity favourites = open(MyFavoritesActivity.class);
        favourites.findViewById(R.id.everydayListenView).performClick();
        AppRunner.settle(1000);
        assertTrue(shown(favourites).contains("三分钟讲清医疗险"));
    }

    @Test
    public void homeListenPlaysItsAudioThroughTheMediaPlayer() {
        // Registers this URL with the shadow player as 60000 ms long, with a preparation delay of
        // 0, so preparing ends without waiting.
        DataSource audio = DataSource.toDataSource(RuntimeEnvironment.getApplication(),
                Uri.parse("http://app.api-server.example/media/listen3.mp3"));
        ShadowMediaPlayer.addMediaInfo(audio, new ShadowMediaPlayer.MediaInfo(60000, 0));
        final List<MediaPlayer> players = new ArrayList<>();
        // The create listener records every MediaPlayer built from here on. The newest one is
        // taken as the player the tap started.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
        home().findViewById(R.id.ttxxPlayView).performClick();
        AppRunner.settle(300);
        MediaPlayer player = players.get(players.size() - 1);
        assertTrue(player.isPlaying());
        // The player must hold exactly the registered data source.
        assertEquals(audio, shadowOf(player).getDataSource());
    }

    @Test
    public void favouritesListWhatTheUserCollectedByKindAndRemoveOne() throws Exception {
        // No kind is tapped first, so both article titles must show on the screen as it opens.
        Activity favourites = open(MyFavoritesActivity.class);
        String articles = shown(favourites);
        assertTrue(articles, articles.contains("读懂保险合同的等待期") && articles.contains("医疗险与重疾险的区别"));

        favourites.findViewById(R.id.videoView).performClick();
        AppRunner.settle(1000);
        assertTrue(shown(favourites).contains("增额寿的讲解方法"));

        favourites.findViewById(R.id.everydayListenView).performClick();
        AppRunner.settle(1000);
        assertTrue(shown(favourites).contains("开口之前先倾听"));
        // Before removal the stub holds a collection of listen 2 for user 1300. Tapping the
        // favourite of row 1 on the listen page must drop it.
        assertTrue(collected(2));
        View row = row(page(favourites, EverydayListenFragment.class), R.id.recyclerView, 1);
        row.findViewById(R.id.favoritesView).performClick();
        AppRunner.settle(1000);
        // Removal is checked both ways: the record leaves the server and the title leaves the
        // list.
        assertFalse(collected(2));
        assertFalse(shown(favourites).contains("开口之前先倾听"));
    }

    /**
     * True when some "collections" record has category 3, targetid equal to listenId and userId
     * 1300. For example, collected(3) matches {category 3, targetid 3, userId 1300} but not a
     * record whose targetid is 2. Casting to Number and taking intValue accepts any numeric type
     * the record holds.
     */
    private boolean collected(int listenId) {
        for (Map<String, Object> record : server.records("collections")) {
            if (((Number) record.get("category")).intValue() == 3 && ((Number) record.get("targetid")).intValue() == listenId
                    && ((Number) record.get("userId")).intValue() == 1300) {
                return true;
            }
        }
        return false;
    }
}
