package com.quavatia.app.project.util;

import static org.junit.Assert.assertEquals;

import android.content.res.AssetFileDescriptor;

import com.quavatia.app.project.app.App;
import com.quavatia.app.project.base.model.bean.Book;
import com.quavatia.app.project.base.model.bean.DaoSession;
import com.quavatia.app.project.base.model.bean.Unit;
import com.quavatia.app.project.base.model.bean.UnitDao;
import com.quavatia.app.project.base.model.bean.Word;
import com.quavatia.app.project.base.model.bean.WordDao;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GreenDaoHelperTest {

    @Test
    public void startUpOpensTheBundledDatabase() throws Exception {
        DaoSession session = GreenDaoHelper.getDaoSession();
        List<Book> books = session.getBookDao().loadAll();
        assertEquals(2, books.size());
        assertEquals("必修一", books.get(0).getBook());

        List<Unit> units = session.getUnitDao().queryBuilder()
                .where(UnitDao.Properties.BookId.eq(1L)).list();
        assertEquals(2, units.size());
        assertEquals("Unit 1", units.get(0).getUnit());

        List<Word> words = session.getWordDao().queryBuilder()
                .where(WordDao.Properties.BookId.eq(1L), WordDao.Properties.UnitId.eq(1L)).list();
        assertEquals(4, words.size());
        for (Word word : words) {
            assertEquals("Unit 1", word.getUnit().getUnit());
            AssetFileDescriptor fd = App.getInstance().getAssets().openFd(word.getAudioPath());
            fd.close();
        }
    }
}
