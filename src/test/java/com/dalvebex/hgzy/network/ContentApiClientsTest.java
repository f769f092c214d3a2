/*
 * Exercises the news, college, company, report, notice, IM and topic clients against the local
 * server, checking that each reply's binding holds the parsed model for display. Each test waits
 * on each Reply before it uses the data. The news test feeds the first type id from the type list
 * into the page request. The topic test feeds the fetched topics into setFavorites. Only the
 * notice test logs in first, and the report test runs with no login at all.
 */
package com.dalvebex.hgzy.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.dalvebex.hgzy.db.college.CollegeModel;
import com.dalvebex.hgzy.db.news.NewsType;
import com.dalvebex.hgzy.network.http.base.CompanyModel;
import com.dalvebex.hgzy.network.http.base.TopicModel;
import com.dalvebex.hgzy.network.http.college.CollegeApiClient;
import com.dalvebex.hgzy.network.http.company.CompanyApiClient;
import com.dalvebex.hgzy.network.http.im.ImApiClient;
import com.dalvebex.hgzy.network.http.im.getInfo.ImGetInfoResult;
import com.dalvebex.hgzy.network.http.news.NewsApiClient;
import com.dalvebex.hgzy.network.http.news.getListByType.GetListByTypeBinding;
import com.dalvebex.hgzy.network.http.notice.NoticeApiClient;
import com.dalvebex.hgzy.network.http.notice.read.NoticeReadResult;
import com.dalvebex.hgzy.network.http.report.ReportApiClient;
import com.dalvebex.hgzy.network.http.topic.TopicApiClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** The content clients, each through the server stand-in to its binding. */
@RunWith(RobolectricTestRunner.class)
public class ContentApiClientsTest extends ServerTestBase {

    @Test
    public void newsTypesThenAPageOfNews() {
        Reply types = new Reply();
        NewsApiClient.getInstance().typeList(app, "1", types);
        List<NewsType> list = (List<NewsType>) await(types).data();
        assertFalse(list.isEmpty());

        Reply news = new Reply();
        // Asks for page 1, ten per page, of the first returned type; get(0) is only reached
        // because the list was just asserted non-empty.
        NewsApiClient.getInstance().getListByType(app, 1, 10, list.get(0).getNewsTypeId(), news);
        GetListByTypeBinding binding = (GetListByTypeBinding) await(news).binding;
        assertFalse(binding.getDisplayData().isEmpty());
        // A page that came back with items means the total page count must be at least one.
        assertTrue(binding.getTotalPages() >= 1);
    }

    @Test
    public void collegesOfAProvince() {
        Reply reply = new Reply();
        CollegeApiClient.getInstance().collegeListByParam(app, "1", "0", reply);
        List<CollegeModel> colleges = (List<CollegeModel>) await(reply).data();
        // Expects exactly three colleges back for these parameters.
        assertEquals(3, colleges.size());
    }

    @Test
    public void companyDetail() {
        Reply reply = new Reply();
        CompanyApiClient.getInstance().companyDetail(app, "co1", reply);
        assertEquals("Lakeside Tech", ((CompanyModel) await(reply).data()).getCompanyName());
    }

    @Test
    public void reportNeedsNoLogin() {
        Reply reply = new Reply();
        // No login comes before this call, so the report request must succeed without a stored
        // user key.
        ReportApiClient.getInstance().add(app, "act1", "401", "spam", reply);
        assertTrue(await(reply).success);
    }

    @Test
    public void noticesImInfoAndTopicsOfTheLoggedInUser() {
        login("13800000002");
        Reply notices = new Reply();
        NoticeApiClient.getInstance().read(app, notices);
        NoticeReadResult.NoticeReadResultData data = (NoticeReadResult.NoticeReadResultData) await(notices).data();
        assertFalse(data.getNotice().isEmpty());

        Reply im = new Reply();
        ImApiClient.getInstance().getInfo(app, im);
        assertEquals(2, ((ImGetInfoResult) await(im).data()).getResult().getUsers().size());

        Reply topics = new Reply();
        TopicApiClient.getInstance().getAll(app, topics);
        List<TopicModel> all = (List<TopicModel>) await(topics).data();
        assertFalse(all.isEmpty());

        Reply favorites = new Reply();
        // Only the first topic is submitted, as a subList view of the fetched list, which holds at
        // least one topic as asserted above.
        TopicApiClient.getInstance().setFavorites(app, all.subList(0, 1), favorites);
        assertTrue(await(favorites).success);
    }
}
