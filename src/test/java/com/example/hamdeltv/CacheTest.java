package com.example.hamdeltv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import app.cache.CacheRepository;

import com.example.hamdeltv.data.CacheDatabase;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

import org.junit.Test;

/** The response cache: bodies under keys, and the eviction at process start. */
public class CacheTest extends AppTestBase {

    private static final Type SECTIONS = TypeToken.getParameterized(List.class, HomeSectionModel.class).getType();

    private void write(String key, Object value) throws Exception {
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, c) -> CacheRepository.INSTANCE.writeBody(app, key, value, c));
    }

    private Object read(String key, Type type) throws Exception {
        return BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, c) -> CacheRepository.INSTANCE.getCached(app, key, type, c));
    }

    @Test
    public void writtenBodiesAreReadBackAsTheGivenType() throws Exception {
        List<HomeSectionModel> sections = Arrays.asList(
                new HomeSectionModel("تازه\u200cها", "recent", null, null, 10, true),
                new HomeSectionModel("اکشن", "genre", null, 1, 20, false));
        write("home-layout", sections);
        assertEquals(sections, read("home-layout", SECTIONS));

        // A body stored as the server's JSON text is read by its JSON names.
        write("row:genre:1:20", "[{\"title\":\"T\",\"type\":\"genre\",\"genre\":1,\"count\":5,\"active\":false}]");
        List<?> row = (List<?>) read("row:genre:1:20", SECTIONS);
        assertEquals(new HomeSectionModel("T", "genre", null, 1, 5, false), row.get(0));
    }

    @Test
    public void processStartEvictsEntriesOlderThanSevenDays() throws Exception {
        write("old", "[]");
        write("recent", "[]");
        age("old", 8);
        age("recent", 6);
        app.onCreate();
        waitFor("the old entry to go", () -> {
            try {
                return read("old", SECTIONS) == null;
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
        assertNotNull(read("recent", SECTIONS));
    }

    private void age(String key, int days) {
        long when = System.currentTimeMillis() - TimeUnit.DAYS.toMillis(days);
        CacheDatabase.getInstance(app).getOpenHelper().getWritableDatabase()
                .execSQL("UPDATE api_cache SET updatedAt = ? WHERE `key` = ?", new Object[] {when, key});
    }
}
