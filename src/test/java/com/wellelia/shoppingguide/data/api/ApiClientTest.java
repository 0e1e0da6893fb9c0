/*
 * Calls ApiClient.get against the local test server and records each callback's result in one list
 * and, in a parallel list, whether it ran on the main looper. await pumps the main looper until
 * the first result arrives. One test checks server-side filtering, price sorting and paging of
 * goods; the other points the API at a just-closed port and expects onError on the main thread.
 * After each test the API property is restored to the shared server.
 */
package com.wellelia.shoppingguide.data.api;

import android.content.Context;
import android.os.Looper;

import com.google.gson.reflect.TypeToken;
import com.wellelia.shoppingguide.TestServer;
import com.wellelia.shoppingguide.model.GoodsNormalBean;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ApiClientTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private final List<Object> results = new ArrayList<Object>();
    /**
     * onMain.get(i) tells whether results.get(i) was delivered on the main looper.
     */
    private final List<Boolean> onMain = new ArrayList<Boolean>();

    @After
    public void restoreServer() {
        // Needed because failureCallsOnErrorOnMainThread sets shoppingguide.api to a dead port.
        TestServer.start();
    }

    /**
     * One recorder serves any payload type; errors are stored as strings starting with "error: ".
     */
    private <T> ApiClient.Callback<T> recorder() {
        return new ApiClient.Callback<T>() {
            public void onSuccess(T data) { record(data); }
            public void onError(String message) { record("error: " + message); }
        };
    }

    private void record(Object result) {
        onMain.add(Looper.myLooper() == Looper.getMainLooper());
        results.add(result);
    }

    private void await() {
        TestServer.waitFor(new Callable<Boolean>() {
            public Boolean call() { return !results.isEmpty(); }
        });
    }

    @Test
    public void goodsAreFilteredSortedAndPaged() {
        TestServer.start();
        // 9.9 goods (12 of them) by price, second page of 5: 8.8, 8.9, 9.5, then the first two 9.9 ones in data order
        ApiClient.get(context, "goods?tag=9.9&sort=price&page=2&size=5",
                new TypeToken<ApiClient.Page<GoodsNormalBean>>() {}.getType(), this.<ApiClient.Page<GoodsNormalBean>>recorder());
        await();
        ApiClient.Page<GoodsNormalBean> page = (ApiClient.Page<GoodsNormalBean>) results.get(0);
        assertEquals(12, page.total);
        List<String> ids = new ArrayList<String>();
        for (GoodsNormalBean g : page.list) {
            ids.add(g.getId());
            assertTrue(g.getPrice() <= 9.9);
        }
        assertEquals("[16, 36, 20, 5, 12]", ids.toString());
        assertEquals("15670", page.list.get(0).getSell_num());
        assertTrue(page.list.get(0).getImage().startsWith(TestServer.start() + "img/"));
    }

    @Test
    public void failureCallsOnErrorOnMainThread() throws Exception {
        // Binding port 0 and then closing the socket gives a port that is very likely unused, so
        // the connection is refused.
        ServerSocket socket = new ServerSocket(0);
        int deadPort = socket.getLocalPort();
        socket.close();
        System.setProperty("shoppingguide.api", "http://localhost:" + deadPort + "/");
        ApiClient.get(context, "config", com.google.gson.JsonObject.class, this.<com.google.gson.JsonObject>recorder());
        await();
        assertTrue(String.valueOf(results.get(0)), String.valueOf(results.get(0)).startsWith("error: "));
        assertEquals(Boolean.TRUE, onMain.get(0));
    }
}
