/*
 * Saves daily sentences, with their words, word meanings and British and American pronunciations,
 * into the SQLite tables nc_sentence, nc_word, nc_word_mean and nc_word_pnc, and reads them back.
 * Each write is an upsert: a SELECT on a natural key, then an UPDATE on a hit or an INSERT on a
 * miss. The public addSentence and addSentences open the transaction, and the private addSentence
 * does the row work inside it. Local row ids are copied onto the entities as they are saved,
 * because child rows store their parent's id. Readers rebuild Sentence objects, or a flat list of
 * Word items for display, from the same tables.
 */
package com.brarilia.mobile.core.provider;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;
import android.provider.BaseColumns;

import com.brarilia.mobile.core.SQLiteBuildHelper;
import com.brarilia.mobile.core.entity.data.Sentence;
import com.brarilia.mobile.core.entity.data.Word;
import com.brarilia.mobile.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

public class SentenceProvider {


    public static final String AUTHORITY = "com.brarilia.mobile.core.dbprovider.sentence";
    /**
     * Content URI that both public write methods notify after a successful save; observers
     * registered on it are told that sentence data changed.
     */
    public static final Uri CONTENT_SENTENCE_URI = Uri.parse("content://" + AUTHORITY);


    /**
     * Column names of nc_sentence. SENTENCE_ID is the sentence's own id and serves as the upsert
     * key; _ID is the local row id.
     */
    public static final class SentenceConstants implements BaseColumns {
        public static final String SENTENCE_ID = "sentence_id";
        public static final String STATUS = "status";
        public static final String AUDIO_URL = "audo_url";
        public static final String COVER_URL = "cover_url";
        public static final String CN_SENTENCE = "cn_sentence";
        public static final String EN_SENTENCE = "en_sentence";
        public static final String FORMAT_DAY = "format_day";
        public static final String FORMAT_MONTH = "format_month";
        public static final String FORMAT_YEAR = "format_year";
        public static final String TYPE = "type";
        public static final String TIMESTAMP = "timestamp";
        public static final String DEFAULT_SORT_ORDER = "_id ASC";

        private SentenceConstants() {
        }
    }

    /**
     * Column names of nc_word_pnc. Rows are matched on WORD text plus PNC_TYPE, so the writes here
     * keep at most one British and one American row per word text, shared by every sentence that
     * uses the word.
     */
    public static final class WordPronunciationConstants implements BaseColumns {
        public static final String _WORD_ID = "_word_id";
        public static final String PNC = "pronunciation";
        public static final String PNC_TYPE = "pnc_type";
        public static final int TYPE_EN = 1;
        public static final int TYPE_AM = 2;
        public static final String WORD = "word";
        public static final String AUDIO_URL = "audio_url";
        public static final String DEFAULT_SORT_ORDER = "_id ASC";

        private WordPronunciationConstants() {
        }
    }

    /**
     * Column names of nc_word. _SENTENCE_ID holds the parent's local row id and SENTENCE_ID holds
     * the sentence's own id; lookups use SENTENCE_ID.
     */
    public static final class WordConstants implements BaseColumns {
        public static final String _SENTENCE_ID = "_sentence_id";
        public static final String SENTENCE_ID = "sentence_id";
        public static final String WORD = "word";
        public static final String WORD_ID = "word_id";
        public static final String DEFAULT_SORT_ORDER = "_id ASC";

        private WordConstants() {
        }
    }

    /**
     * Columns of nc_word_mean. Rows are looked up by WORD text and MEAN, not by sentence.
     */
    public static final class WordMeanConstants implements BaseColumns {
        public static final String _WORD_ID = "_word_id";
        public static final String PART_OF_SPEECH = "part_of_speech";
        public static final String MEAN = "mean";
        public static final String WORD = "word";
        public static final String DEFAULT_SORT_ORDER = "_id ASC";

        private WordMeanConstants() {
        }
    }

    public static final class SentenceCategoryConstants implements BaseColumns {
        public static final String PARENTID = "parent_id";
        public static final String CATEID = "category_id";
        public static final String NAME = "name";
        public static final String REMARK = "remark";
        public static final String ADDTIME = "addtime";
        public static final String DEFAULT_SORT_ORDER = "_id ASC";

        private SentenceCategoryConstants() {
        }
    }

    public static final class SentenceCategoryRelConstants implements BaseColumns {
        public static final String TASKID = "sentence_id";
        public static final String CATEID = "category_id";

        private SentenceCategoryRelConstants() {
        }
    }

    /**
     * Source of the readable and writable database handles for every method here.
     */
    private SQLiteOpenHelper mOpenHelper;
    /**
     * Used only to reach the ContentResolver for change notifications.
     */
    private Context mContext;

    /**
     * The SQLiteBuildHelper is both the open helper and the source of the Context, so one object
     * supplies the database and the notifier.
     */
    public SentenceProvider(SQLiteBuildHelper sqLiteOpenHelper) {
        mOpenHelper = sqLiteOpenHelper;
        mContext = sqLiteOpenHelper.getContext();
    }


    /**
     * 插入每日一句到本地数据库
     *
     * @param db
     * @param sentence
     */
    private void addSentence(SQLiteDatabase db, Sentence sentence) {
        ContentValues values = new ContentValues();
        values.put(SentenceConstants.SENTENCE_ID, sentence.getSentenceId());
        // The status is stored as its enum ordinal, so reordering the enum's constants changes the
        // meaning of rows already stored.
        values.put(SentenceConstants.STATUS, sentence.getStatus().ordinal());
        values.put(SentenceConstants.AUDIO_URL, sentence.getSentenceAudioUrl());
        values.put(SentenceConstants.COVER_URL, sentence.getCoverUrl());
        values.put(SentenceConstants.CN_SENTENCE, sentence.getCnSentence());
        values.put(SentenceConstants.EN_SENTENCE, sentence.getEnSentence());
        values.put(SentenceConstants.FORMAT_DAY, sentence.getFormatDay());
        values.put(SentenceConstants.FORMAT_MONTH, sentence.getFormatMonth());
        values.put(SentenceConstants.FORMAT_YEAR, sentence.getFormatYear());
        values.put(SentenceConstants.TYPE, sentence.getType());
        values.put(SentenceConstants.TIMESTAMP, sentence.getTimestamp());

        // Upsert key is the sentence's own id. For example, saving a sentence whose id already has
        // row 7 reuses _id 7 and overwrites every column. A new id gets a fresh row, and insert's
        // return value (-1 if the insert fails) becomes the id.
        Cursor cursor = db.rawQuery("SELECT " + SentenceConstants._ID + " FROM nc_sentence WHERE "
                        + SentenceConstants.SENTENCE_ID + "= ?",
                new String[]{String.valueOf(sentence.getSentenceId())});
        if (cursor.moveToNext()) {
            // The id must be set before the word loop, because each word row stores
            // sentence.getId() in _SENTENCE_ID.
            sentence.setId(cursor.getLong(cursor.getColumnIndex(SentenceConstants._ID)));
            db.update("nc_sentence", values, SentenceConstants.SENTENCE_ID + "=?",
                    new String[]{String.valueOf(sentence.getSentenceId())});
        } else {
            long rowId = db.insert("nc_sentence", null, values);
            sentence.setId(rowId);
        }
        cursor.close();

        //添加词汇
        for (Word word : sentence.getWords()) {
            ContentValues wordContentValues = new ContentValues();
            wordContentValues.put(WordConstants.WORD, word.getWord());
            // WORD_ID is written as 0 on every insert and update.
            wordContentValues.put(WordConstants.WORD_ID, 0);
            wordContentValues.put(WordConstants._SENTENCE_ID, sentence.getId());
            wordContentValues.put(WordConstants.SENTENCE_ID, sentence.getSentenceId());

            // Word rows are keyed by sentence id plus word text. The same word in two sentences
            // gets two rows, while a word repeated inside one sentence shares a single row.
            cursor = db.rawQuery("SELECT " + WordConstants._ID + " FROM nc_word WHERE "
                            + WordConstants.SENTENCE_ID + "= ?"
                            + "AND " + WordConstants.WORD + " = ?",
                    new String[]{String.valueOf(sentence.getSentenceId()), word.getWord()});
            if (cursor.moveToNext()) {
                // The word id is assigned before meanings and pronunciations are written, since
                // both store word.getId() in _WORD_ID.
                word.setId(cursor.getLong(cursor.getColumnIndex(WordConstants._ID)));
                db.update("nc_word", wordContentValues,
                        WordConstants.WORD + "=? AND " + WordConstants.SENTENCE_ID + " = ?",
                        new String[]{String.valueOf(word.getWord()), sentence.getSentenceId()});
            } else {
                long rowId = db.insert("nc_word", null, wordContentValues);
                word.setId(rowId);
            }
            cursor.close();


            //添加词义
            for (Word.Mean mean : word.getMeans()) {
                ContentValues meanValues = new ContentValues();
                meanValues.put(WordMeanConstants.MEAN, mean.getMean());
                meanValues.put(WordMeanConstants.WORD, word.getWord());
                meanValues.put(WordMeanConstants.PART_OF_SPEECH, mean.getPartOfSpeech());
                // Because meaning rows are shared across sentences, an update here repoints
                // _WORD_ID to the word row of the sentence saved most recently.
                meanValues.put(WordMeanConstants._WORD_ID, word.getId());

                // Meanings are matched on word text plus meaning, across all sentences, so each
                // meaning of a word keeps its own row. If that row exists it is updated;
                // otherwise a row is inserted.
                String[] meanKey = new String[]{String.valueOf(word.getWord()), String.valueOf(mean.getMean())};
                cursor = db.rawQuery("SELECT " + WordMeanConstants._ID + " FROM nc_word_mean WHERE "
                                + WordMeanConstants.WORD + "= ? AND " + WordMeanConstants.MEAN + " = ?", meanKey);
                if (cursor.moveToNext()) {
                    db.update("nc_word_mean", meanValues,
                            WordMeanConstants.WORD + "=? AND " + WordMeanConstants.MEAN + " = ?", meanKey);
                } else {
                    db.insert("nc_word_mean", null, meanValues);
                }
                cursor.close();
            }

            //插入美式发音
            addAmPronunciation(word, db);

            //插入英式发音
            addEnPronunciation(word, db);
        }
    }

    /**
     * Saves every sentence in one transaction, so one failure leaves none of them saved. An empty
     * list commits nothing, yet still returns true and sends a notification. A read-only database
     * returns false without writing.
     */
    public boolean addSentences(List<Sentence> sentences) {
        SQLiteDatabase db = mOpenHelper.getWritableDatabase();
        boolean success = false;
        if (db.isReadOnly()) {
            return success;
        }

        try {

            db.beginTransaction();
            for (Sentence sentence : sentences) {
                addSentence(db, sentence);
            }
            // Only after this call does endTransaction commit. Any exception thrown earlier skips
            // it, and the finally block then rolls everything back.
            db.setTransactionSuccessful();
            success = true;
            mContext.getContentResolver().notifyChange(CONTENT_SENTENCE_URI, null);
        } catch (SQLException e) {
            e.printStackTrace();
            success = false;
        } catch (Exception e) {
            e.printStackTrace();
            success = false;
        } finally {
            db.endTransaction();
        }
        return success;
    }

    /**
     * Single-sentence form of addSentences. It returns the same object with its ids filled in, or
     * null when the database is read-only or the save throws.
     */
    public Sentence addSentence(Sentence sentence) {
        SQLiteDatabase db = mOpenHelper.getWritableDatabase();
        boolean success = false;
        if (db.isReadOnly()) {
            return null;
        }
        try {

            db.beginTransaction();
            addSentence(db, sentence);
            db.setTransactionSuccessful();
            success = true;
            mContext.getContentResolver().notifyChange(CONTENT_SENTENCE_URI, null);
        } catch (SQLException e) {
            e.printStackTrace();
            success = false;
        } catch (Exception e) {
            e.printStackTrace();
            success = false;
        } finally {
            db.endTransaction();
        }

        if (!success) {
            sentence = null;
        }
        return sentence;
    }

    /**
     * Upserts the British pronunciation. A word whose getEPronunciation() is null writes no row,
     * and any existing row is left as is.
     */
    private void addEnPronunciation(Word word, SQLiteDatabase db) {
        if (word.getEPronunciation() == null) return;
        ContentValues wordPncContentValues = new ContentValues();
        wordPncContentValues.put(WordPronunciationConstants.PNC, word.getEPronunciation().getPronunciation());
        wordPncContentValues.put(WordPronunciationConstants.AUDIO_URL, word.getEPronunciation().getMp3());
        wordPncContentValues.put(WordPronunciationConstants.PNC_TYPE, WordPronunciationConstants.TYPE_EN);
        wordPncContentValues.put(WordPronunciationConstants._WORD_ID, word.getId());
        wordPncContentValues.put(WordPronunciationConstants.WORD, word.getWord());

        // The type is bound as text ("1"), and SQLite's column affinity lets it match the stored
        // integer.
        Cursor cursor = db.rawQuery("SELECT " + WordPronunciationConstants._ID + " FROM nc_word_pnc WHERE "
                        + WordPronunciationConstants.WORD + "= ?"
                        + " AND " + WordPronunciationConstants.PNC_TYPE + "=?",
                new String[]{String.valueOf(word.getWord()), String.valueOf(WordPronunciationConstants.TYPE_EN)});
        if (cursor.moveToNext()) {
            db.update("nc_word_pnc", wordPncContentValues,
                    WordPronunciationConstants.WORD + "=? AND " + WordPronunciationConstants.PNC_TYPE + "=?",
                    new String[]{String.valueOf(word.getWord()), String.valueOf(WordPronunciationConstants.TYPE_EN)});
        } else {
            db.insert("nc_word_pnc", null, wordPncContentValues);
        }
        cursor.close();
    }

    /**
     * Same upsert as addEnPronunciation, but for the American entry, keyed with TYPE_AM.
     */
    private void addAmPronunciation(Word word, SQLiteDatabase db) {
        if (word.getAPronunciation() == null) return;
        ContentValues wordPncContentValues = new ContentValues();
        wordPncContentValues.put(WordPronunciationConstants.PNC, word.getAPronunciation().getPronunciation());
        wordPncContentValues.put(WordPronunciationConstants.AUDIO_URL, word.getAPronunciation().getMp3());
        wordPncContentValues.put(WordPronunciationConstants._WORD_ID, word.getId());
        wordPncContentValues.put(WordPronunciationConstants.WORD, word.getWord());
        wordPncContentValues.put(WordPronunciationConstants.PNC_TYPE, WordPronunciationConstants.TYPE_AM);

        Cursor cursor = db.rawQuery("SELECT " + WordPronunciationConstants._ID + " FROM nc_word_pnc WHERE "
                        + WordPronunciationConstants.WORD + "= ?"
                        + " AND " + WordPronunciationConstants.PNC_TYPE + " = ?",
                new String[]{String.valueOf(word.getWord()), String.valueOf(WordPronunciationConstants.TYPE_AM)});
        if (cursor.moveToNext()) {
            db.update("nc_word_pnc", wordPncContentValues,
                    WordPronunciationConstants.WORD + "=? AND " + WordPronunciationConstants.PNC_TYPE + " = ?",
                    new String[]{String.valueOf(word.getWord()), String.valueOf(WordPronunciationConstants.TYPE_AM)});
        } else {
            db.insert("nc_word_pnc", null, wordPncContentValues);
        }
        cursor.close();
    }


    /**
     * Maps the cursor's current row; the cursor must already be positioned on a row. Every column
     * read here must be in the projection, since a missing one makes getColumnIndex return -1, and
     * reading that index fails. Both query methods below select these columns.
     */
    public Sentence getSentenceByCursor(Cursor cursor) {
        Sentence sentence = new Sentence();
        sentence.setId(cursor.getLong(cursor.getColumnIndex(SentenceConstants._ID)));
        sentence.setCn_sentence(cursor.getString(cursor.getColumnIndex(SentenceConstants.CN_SENTENCE)));//中文
        sentence.setSentence(cursor.getString(cursor.getColumnIndex(SentenceConstants.EN_SENTENCE)));//英文
        sentence.setSentence_id(cursor.getString(cursor.getColumnIndex(SentenceConstants.SENTENCE_ID)));
        sentence.setImg_url(cursor.getString(cursor.getColumnIndex(SentenceConstants.COVER_URL)));
        sentence.setMp3(cursor.getString(cursor.getColumnIndex(SentenceConstants.AUDIO_URL)));
        // The stored timestamp is the value set as time_day.
        sentence.setTime_day(cursor.getLong(cursor.getColumnIndex(SentenceConstants.TIMESTAMP)));
        sentence.setYear(cursor.getString(cursor.getColumnIndex(SentenceConstants.FORMAT_YEAR)));
        sentence.setMonth(cursor.getString(cursor.getColumnIndex(SentenceConstants.FORMAT_MONTH)));
        sentence.setDay(cursor.getString(cursor.getColumnIndex(SentenceConstants.FORMAT_DAY)));
        return sentence;
    }

    /**
     * Returns a flat list for display. For each word row of the sentence, in _id order, it adds
     * one ITEM_WORD entry, then that word's pronunciations, then its meanings. For example, two
     * words that each have both accents and two meanings give 2 × (1 + 2 + 2) = 10 items. The
     * pronunciations and meanings are looked up by word text alone, so they can come from any
     * sentence that contains the word.
     */
    public List<Word> getWordList(String sentenceId) {
        SQLiteDatabase db = mOpenHelper.getReadableDatabase();
        String selectString = WordConstants._ID + ","
                + WordConstants.WORD + ","
                + WordConstants.WORD_ID;

        Cursor cursor = db.rawQuery("SELECT " + selectString + " FROM nc_word as a "
                + " WHERE a." + WordConstants.SENTENCE_ID + " = ?" + " ORDER BY a." + WordConstants._ID + " ASC", new String[]{String.valueOf(sentenceId)});
        List<Word> wordList = new ArrayList<>();
        while (cursor.moveToNext()) {
            Word word = new Word();
            word.setWord(cursor.getString(cursor.getColumnIndex(WordConstants.WORD)));
            // Word entries carry only text and item type; the row id and WORD_ID are selected but
            // not copied.
            word.setItemType(Word.ITEM_WORD);
            wordList.add(word);
            LogUtils.info("-->" + sentenceId + "-->" + word.getWord());


            //获取发音
            wordList.addAll(getPronunciation(word.getWord()));

            //获取词义
            List<Word.Mean> means = getWordMeanList(word.getWord());
            for (Word.Mean mean : means) {
                Word wordItem = new Word();
                wordItem.setMeanItem(mean);
                wordItem.setItemType(Word.ITEM_MEAN);
                wordList.add(wordItem);
            }
        }
        cursor.close();


        return wordList;
    }

    /**
     * Builds one Word item per stored pronunciation of the given text. Sorting PNC_TYPE DESC puts
     * TYPE_AM (2) before TYPE_EN (1), and any type other than TYPE_AM becomes a British item.
     */
    public List<Word> getPronunciation(String word) {
        List<Word> wordList = new ArrayList<>();
        SQLiteDatabase db = mOpenHelper.getReadableDatabase();
        String selectString = WordPronunciationConstants._ID + ","
                + WordPronunciationConstants.PNC + ","
                + WordPronunciationConstants.PNC_TYPE + ","
                + WordPronunciationConstants.AUDIO_URL;

        Cursor cursor = db.rawQuery("SELECT " + selectString + " FROM nc_word_pnc as a "
                + " WHERE a." + WordPronunciationConstants.WORD + " = ?" + " ORDER BY a." + WordPronunciationConstants.PNC_TYPE + " DESC", new String[]{String.valueOf(word)});
        while (cursor.moveToNext()) {
            int pnc_type = cursor.getInt(cursor.getColumnIndex(WordPronunciationConstants.PNC_TYPE));
            if (pnc_type == WordPronunciationConstants.TYPE_AM) {
                Word wordItem = new Word();
                wordItem.setItemType(Word.ITEM_PNC_AM);
                Word.APronunciation pronunciation = new Word.APronunciation();
                pronunciation.setMp3(cursor.getString(cursor.getColumnIndex(WordPronunciationConstants.AUDIO_URL)));
                pronunciation.setPronunciation(cursor.getString(cursor.getColumnIndex(WordPronunciationConstants.PNC)));
                wordItem.setA_pronunciation(pronunciation);
                wordList.add(wordItem);
            } else {
                Word wordItem = new Word();
                wordItem.setItemType(Word.ITEM_PNC_EN);
                Word.EPronunciation pronunciation = new Word.EPronunciation();
                pronunciation.setMp3(cursor.getString(cursor.getColumnIndex(WordPronunciationConstants.AUDIO_URL)));
                pronunciation.setPronunciation(cursor.getString(cursor.getColumnIndex(WordPronunciationConstants.PNC)));
                wordItem.setE_pronunciation(pronunciation);
                wordList.add(wordItem);
            }
        }
        cursor.close();

        return wordList;
    }


    /**
     * Meanings for a word text, ordered by _id DESC, so the most recently inserted row comes
     * first. An unknown word gives an empty list.
     */
    public List<Word.Mean> getWordMeanList(String word) {
        SQLiteDatabase db = mOpenHelper.getReadableDatabase();
        String selectString = WordMeanConstants._ID + ","
                + WordMeanConstants.MEAN + ","
                + WordMeanConstants.PART_OF_SPEECH;

        Cursor cursor = db.rawQuery("SELECT " + selectString + " FROM nc_word_mean as a "
                + " WHERE a." + WordMeanConstants.WORD + " = ?" + " ORDER BY a." + WordMeanConstants._ID + " DESC", new String[]{String.valueOf(word)});

        List<Word.Mean> meanList = new ArrayList<>();

        while (cursor.moveToNext()) {
            Word.Mean mean = new Word.Mean();
            mean.setMean(cursor.getString(cursor.getColumnIndex(WordMeanConstants.MEAN)));
            mean.setPart_of_speech(cursor.getString(cursor.getColumnIndex(WordMeanConstants.PART_OF_SPEECH)));
            meanList.add(mean);
        }
        cursor.close();

        return meanList;
    }

    /**
     * One page of sentences, newest timestamp first. Offset and size go straight into the SQL as
     * integers. For example, offset 20 with pageSize 10 returns the 21st to 30th newest rows. Rows
     * with equal timestamps have no fixed relative order between pages.
     */
    public List<Sentence> getSentenceList(int offset, int pageSize) {
        SQLiteDatabase db = mOpenHelper.getReadableDatabase();
        String selectString = BaseColumns._ID + ","
                + SentenceConstants.AUDIO_URL + ","
                + SentenceConstants.SENTENCE_ID + ","
                + SentenceConstants.EN_SENTENCE + ","
                + SentenceConstants.CN_SENTENCE + ","
                + SentenceConstants.COVER_URL + ","
                + " " + SentenceConstants.FORMAT_DAY + ","
                + SentenceConstants.FORMAT_MONTH + ","
                + SentenceConstants.FORMAT_YEAR + ","
                + SentenceConstants.STATUS + ","
                + SentenceConstants.TIMESTAMP + ","
                + SentenceConstants.TYPE;

        Cursor cursor = db.rawQuery("SELECT " + selectString + " FROM nc_sentence "
                + " ORDER BY " + SentenceConstants.TIMESTAMP + " DESC"
                + " LIMIT " + pageSize + " OFFSET " + offset, null);

        List<Sentence> sentenceList = new ArrayList<>();

        while (cursor.moveToNext()) {
            Sentence sentence = getSentenceByCursor(cursor);
            sentenceList.add(sentence);
        }
        cursor.close();


        return sentenceList;
    }

    /**
     * Looks a sentence up by its own id and returns null when no row matches. Only the first row
     * is mapped; the upserts above keep this id to one row.
     */
    public Sentence getSentenceById(String sentenceId) {
        SQLiteDatabase db = mOpenHelper.getReadableDatabase();
        String selectString = BaseColumns._ID + ","
                + SentenceConstants.AUDIO_URL + ","
                + SentenceConstants.SENTENCE_ID + ","
                + SentenceConstants.EN_SENTENCE + ","
                + SentenceConstants.CN_SENTENCE + ","
                + SentenceConstants.COVER_URL + ","
                + " " + SentenceConstants.FORMAT_DAY + ","
                + SentenceConstants.FORMAT_MONTH + ","
                + SentenceConstants.FORMAT_YEAR + ","
                + SentenceConstants.STATUS + ","
                + SentenceConstants.TIMESTAMP + ","
                + SentenceConstants.TYPE;

        Cursor cursor = db.rawQuery("SELECT " + selectString + " FROM nc_sentence "
                + " WHERE " + SentenceConstants.SENTENCE_ID + " = ?", new String[]{sentenceId});
        Sentence sentence = null;
        if (cursor.moveToNext()) {
            sentence = getSentenceByCursor(cursor);
        }
        cursor.close();

        return sentence;
    }
}
