/*
 * Checks TopApiClient's recommend, banner, news-detail and user requests against the local server.
 * Each request is waited on in turn with its own Reply, and each binding must yield a non-empty
 * parsed result.
 */
package com.dalvebex.hgzy.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.dalvebex.hgzy.network.http.top.TopApiClient;
import com.dalvebex.hgzy.network.http.top.getNewsDetail.NewsDetailResult;
import com.dalvebex.hgzy.network.http.top.recommend.TopRecommendResult;
import com.dalvebex.hgzy.ui.main.jobshow.model.AdvModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TopApiClientTest extends ServerTestBase {

    private final TopApiClient client = TopApiClient.getInstance();

    @Test
    public void recommendBannersAndNewsDetail() {
        // as the news tab asks for its banners
        Reply recommend = new Reply();
        // Sends page 1 with size "5" and the point 120.15, 30.27, the same two numbers the login
        // helper sends in the other order.
        client.recommend(app, 1, "", "5", "", "", 120.15, 30.27, recommend);
        TopRecommendResult result = (TopRecommendResult) await(recommend).data();
        assertFalse(result.getResult().getBannerList().getContent().isEmpty());

        Reply banners = new Reply();
        client.getBanner(app, banners);
        // Expects exactly two banners back.
        assertEquals(2, ((List<AdvModel>) await(banners).data()).size());

        Reply detail = new Reply();
        client.getNewsDetail(app, "n1", detail);
        NewsDetailResult news = (NewsDetailResult) await(detail).data();
        assertFalse(news.getResult().getNewsContent().isEmpty());

        Reply users = new Reply();
        client.getUser(app, users);
        assertFalse(((List<?>) await(users).data()).isEmpty());
    }
}
