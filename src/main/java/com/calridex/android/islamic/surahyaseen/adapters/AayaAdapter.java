/*
 * Binds the verses of one surah to an Android list view: each row shows the verse text, up to two
 * translations with their names, and a verse number, coloured and backed by the selected theme.
 * The constructor creates a TranslationUtil and fills three parallel arrays through reload, which
 * getView then reads by row position. getTranslation joins one verse with its first available
 * translation into a single string with a reference line and a source line. Two integer fields
 * mark one selected and one highlighted row, and both getColor and setBackground read them, so a
 * change shows only when the list binds rows again. Theme, font sizes and translation choices come
 * from PreferenceUtil and the static fields of Util at bind time.
 */
package com.calridex.android.islamic.surahyaseen.adapters;

import android.content.Context;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.calridex.android.islamic.surahyaseen.R;
import com.calridex.android.islamic.surahyaseen.util.ArabicUtilities;
import com.calridex.android.islamic.surahyaseen.util.PreferenceUtil;
import com.calridex.android.islamic.surahyaseen.util.TranslationUtil;
import com.calridex.android.islamic.surahyaseen.util.Util;

/**
 * Rows are indexed from zero by position, while getTranslation takes a verse number counted from
 * one. data, translation and translation2 are all read at the same index, so each translation
 * array, when non-empty, must be at least as long as data.
 */
public class AayaAdapter extends BaseAdapter {
    /**
     * Created once from the constructor's context and reused for every row that must be inflated.
     */
    private LayoutInflater inflater = null;
    /**
     * Surah number handed to TranslationUtil.getData on each reload; getTranslation does not read
     * it and builds its reference from Util.SELECTED_SURAH instead.
     */
    private int surah;
    /**
     * First translation per verse. Null or empty hides the first slot on every row and makes
     * getTranslation fall back to translation2; a single null entry hides the slot only on that
     * row.
     */
    private String[] translation;
    /**
     * Second translation, read by getView for its own slot and by getTranslation only when the
     * first translation is null or empty.
     */
    private String[] translation2;
    /**
     * Verse text per row; its length is the row count, so it must be non-null before the list asks
     * for getCount.
     */
    private String[] data;

    /**
     * Row positions of the selected and highlighted verse; -1 matches no row because positions
     * start at zero. When both hold the same position, the selected look wins, because getColor
     * and setBackground test selected first.
     */
    private int selected = -1, highlighted = -1;
    /**
     * Used for inflating, theme text colours and the Arabic typeface in getView; getColor reads
     * its resources from Util.getContext() instead.
     */
    private Context context;
    /**
     * Source of all three arrays; it is assigned only in the constructor, so every reload asks the
     * same instance.
     */
    private TranslationUtil translationUtil = null;

    /**
     * surah is the surah number passed to translationUtil.getData on every reload.
     */
    public AayaAdapter(Context context, int surah) {
        // The surah must be stored before reload runs at the end of the constructor, because
        // reload passes it to getData; once construction returns, all arrays are loaded and the
        // adapter can serve rows.
        this.surah = surah;
        inflater = LayoutInflater.from(context);
        this.context = context;
        // Must exist before reload below, which reads all three arrays through it.
        translationUtil = new TranslationUtil();
        reload();
    }

    /**
     * Fetches all three arrays again for the stored surah, and only then clears the shared
     * Util.RELOAD_DATA flag. The fetch does not redraw rows; they show the new arrays only when
     * the list binds them again.
     */
    public void reload() {
        // The two translation getters take no surah argument, so their entries are matched to data
        // only by index.
        translation = translationUtil.getTranslation();
        translation2 = translationUtil.getTranslation2();
        data = translationUtil.getData(surah);
        // Cleared last, so if any fetch above throws, the flag stays set.
        Util.RELOAD_DATA = false;
    }

    /**
     * Returns the verse at a 1-based index plus, if present, one translation with a reference and
     * a source line. For index 3 with a non-empty translation, the result is data[2], a newline,
     * translation[2], then the bracketed surah name with ':3', then the bracketed translation
     * name. With both arrays null or empty, only data[2] is returned. Index 0, or one past
     * data.length, throws ArrayIndexOutOfBoundsException.
     */
    public String getTranslation(int index){
        String s = data[index - 1];
        if (translation != null && translation.length > 0) {
            s += "\n" + translation[index - 1];
            s += "\n[" + Util.getSurahName(Util.SELECTED_SURAH - 1) + ":" + index + "]";
            s += "\n[Translation - " + Util.getSelectedTranslationName() + "]";
        } else if (translation2 != null && translation2.length > 0) {
            s += "\n" + translation2[index - 1];
            s += "\n[" + Util.getSurahName(Util.SELECTED_SURAH - 1) + ":" + index + "]";
            s += "\n[Translation - " + Util.getSelectedTranslation2Name() + "]";
        }
        return s;
    }

    /**
     * The row count follows data alone, and the translation arrays are read at the same positions.
     */
    public int getCount() {
        return data.length;
    }

    /**
     * Returns the raw verse string, not the HTML row text that getView builds from it.
     */
    public Object getItem(int position) {
        return data[position];
    }

    /**
     * The position doubles as the id, so an id names a different verse whenever reload brings in
     * data in another order.
     */
    public long getItemId(int position) {
        return position;
    }

    /**
     * Builds or refreshes one row. On a fresh view it finds the six text views, applies typeface,
     * font sizes and theme text colour once, and keeps them in a ViewHolder tag. A recycled view
     * keeps those settings and only gets new text, visibility, gravity and background. The verse
     * line, and any Tafsir al-Jalalayn line, are built as HTML with a leading space and a coloured
     * marker; other translations are set as plain text. The suppressed deprecation warnings come
     * from Resources.getColor(int) and Html.fromHtml(String).
     */
    @SuppressWarnings("deprecation")
    public View getView(final int position, View view, ViewGroup viewGroup) {
        final ViewHolder viewHolder;
        // Only null views are set up here, so a changed font size or theme preference reaches only
        // rows inflated afterwards; recycled rows keep their earlier size and colour.
        if (view == null) {
            // With a null root, the inflater does not apply layout parameters declared on the
            // layout's root element.
            view = inflater.inflate(R.layout.aaya_list_item, null);
            viewHolder = new ViewHolder();
            viewHolder.txtVerse = (TextView) view.findViewById(R.id.txtArabic);
            viewHolder.txtNumber = (TextView) view.findViewById(R.id.txtNumber);
            viewHolder.txtTranslation = (TextView) view.findViewById(R.id.txtTranslation);
            viewHolder.txtTranslation2 = (TextView) view.findViewById(R.id.txtTranslation2);
            viewHolder.txtName1 = (TextView)  view.findViewById(R.id.txtTranslationName);
            viewHolder.txtName2 = (TextView)  view.findViewById(R.id.txtTranslation2Name);
            // The verse text and the verse number share the typeface from ArabicUtilities; both
            // translation views keep the font from the layout.
            viewHolder.txtVerse.setTypeface(ArabicUtilities.getFace(context));
            // The verse text has its own size preference, while both translation views share the
            // translation size.
            viewHolder.txtVerse.setTextSize(PreferenceUtil.getScriptFontSize());
            viewHolder.txtTranslation.setTextSize(PreferenceUtil.getTranslationFontSize());
            viewHolder.txtTranslation2.setTextSize(PreferenceUtil.getTranslationFontSize());
            viewHolder.txtNumber.setTypeface(ArabicUtilities.getFace(context));
            // The else branch below reads this tag back; without it a recycled view would yield a
            // null holder and fail at its first setText.
            view.setTag(viewHolder);
            // Each theme number from 1 to 7 paints all six views in one colour, and any other
            // value falls back to the same green as theme 1.
            switch (PreferenceUtil.getSelectedTheme()) {
                case 1:
                    viewHolder.txtVerse.setTextColor(context.getResources().getColor(R.color.green_font_color));
                    viewHolder.txtNumber.setTextColor(context.getResources().getColor(R.color.green_font_color));
                    viewHolder.txtTranslation.setTextColor(context.getResources().getColor(R.color.green_font_color));
                    viewHolder.txtTranslation2.setTextColor(context.getResources().getColor(R.color.green_font_color));
                    viewHolder.txtName1.setTextColor(context.getResources().getColor(R.color.green_font_color));
                    viewHolder.txtName2.setTextColor(context.getResources().getColor(R.color.green_font_color));
                    break;
                case 2:
                    viewHolder.txtVerse.setTextColor(context.getResources().getColor(R.color.blue_font_color));
                    viewHolder.txtNumber.setTextColor(context.getResources().getColor(R.color.blue_font_color));
                    viewHolder.txtTranslation.setTextColor(context.getResources().getColor(R.color.blue_font_color));
                    viewHolder.txtTranslation2.setTextColor(context.getResources().getColor(R.color.blue_font_color));
                    viewHolder.txtName1.setTextColor(context.getResources().getColor(R.color.blue_font_color));
                    viewHolder.txtName2.setTextColor(context.getResources().getColor(R.color.blue_font_color));
                    break;
                case 3:
                    viewHolder.txtVerse.setTextColor(context.getResources().getColor(R.color.black_and_white_font_color));
                    viewHolder.txtNumber.setTextColor(context.getResources().getColor(R.color.black_and_white_font_color));
                    viewHolder.txtTranslation.setTextColor(context.getResources().getColor(R.color.black_and_white_font_color));
                    viewHolder.txtTranslation2.setTextColor(context.getResources().getColor(R.color.black_and_white_font_color));
                    viewHolder.txtName1.setTextColor(context.getResources().getColor(R.color.black_and_white_font_color));
                    viewHolder.txtName2.setTextColor(context.getResources().getColor(R.color.black_and_white_font_color));
                    break;
                case 4:
                    viewHolder.txtVerse.setTextColor(context.getResources().getColor(R.color.chocolate_font_color));
                    viewHolder.txtNumber.setTextColor(context.getResources().getColor(R.color.chocolate_font_color));
                    viewHolder.txtTranslation.setTextColor(context.getResources().getColor(R.color.chocolate_font_color));
                    viewHolder.txtTranslation2.setTextColor(context.getResources().getColor(R.color.chocolate_font_color));
                    viewHolder.txtName1.setTextColor(context.getResources().getColor(R.color.chocolate_font_color));
                    viewHolder.txtName2.setTextColor(context.getResources().getColor(R.color.chocolate_font_color));
                    break;
                case 5:
                    viewHolder.txtVerse.setTextColor(context.getResources().getColor(R.color.pink_font_color));
                    viewHolder.txtNumber.setTextColor(context.getResources().getColor(R.color.pink_font_color));
                    viewHolder.txtTranslation.setTextColor(context.getResources().getColor(R.color.pink_font_color));
                    viewHolder.txtTranslation2.setTextColor(context.getResources().getColor(R.color.pink_font_color));
                    viewHolder.txtName1.setTextColor(context.getResources().getColor(R.color.pink_font_color));
                    viewHolder.txtName2.setTextColor(context.getResources().getColor(R.color.pink_font_color));
                    break;
                case 6:
                    viewHolder.txtVerse.setTextColor(context.getResources().getColor(R.color.golden_font_color));
                    viewHolder.txtNumber.setTextColor(context.getResources().getColor(R.color.golden_font_color));
                    viewHolder.txtTranslation.setTextColor(context.getResources().getColor(R.color.golden_font_color));
                    viewHolder.txtTranslation2.setTextColor(context.getResources().getColor(R.color.golden_font_color));
                    viewHolder.txtName1.setTextColor(context.getResources().getColor(R.color.golden_font_color));
                    viewHolder.txtName2.setTextColor(context.getResources().getColor(R.color.golden_font_color));
                    break;
                case 7:
                    viewHolder.txtVerse.setTextColor(context.getResources().getColor(R.color.white_font_color));
                    viewHolder.txtNumber.setTextColor(context.getResources().getColor(R.color.white_font_color));
                    viewHolder.txtTranslation.setTextColor(context.getResources().getColor(R.color.white_font_color));
                    viewHolder.txtTranslation2.setTextColor(context.getResources().getColor(R.color.white_font_color));
                    viewHolder.txtName1.setTextColor(context.getResources().getColor(R.color.white_font_color));
                    viewHolder.txtName2.setTextColor(context.getResources().getColor(R.color.white_font_color));
                    break;
                default:
                    viewHolder.txtVerse.setTextColor(context.getResources().getColor(R.color.green_font_color));
                    viewHolder.txtNumber.setTextColor(context.getResources().getColor(R.color.green_font_color));
                    viewHolder.txtTranslation.setTextColor(context.getResources().getColor(R.color.green_font_color));
                    viewHolder.txtTranslation2.setTextColor(context.getResources().getColor(R.color.green_font_color));
                    viewHolder.txtName1.setTextColor(context.getResources().getColor(R.color.green_font_color));
                    viewHolder.txtName2.setTextColor(context.getResources().getColor(R.color.green_font_color));
                    break;
            }
        } else {
            // A recycled row reuses the holder stored when it was inflated, including the
            // typeface, sizes and colours set then.
            viewHolder = (ViewHolder) view.getTag();
        }

        // The verse line is HTML: a non-breaking space, the verse, then a marker in a font tag, so
        // any markup in the verse string is parsed as HTML too.
        StringBuilder str = new StringBuilder();
        str.append("&nbsp;");
        str.append(data[position]);
        // The marker takes the colour that getColor picks for this row from its parity, its
        // selected or highlighted state and the theme; the spaces on both sides keep it apart from
        // the verse.
        str.append("<font color='" + getColor(position) + "'> "+ "\u0627\u0644\u0645" +" </font>");
        // The whole HTML string, tags included, passes through reshapeSentence before
        // Html.fromHtml parses it.
        String sentence = ArabicUtilities.reshapeSentence(str.toString());
        viewHolder.txtVerse.setText(Html.fromHtml(sentence));
        // A null or empty first translation hides its name and text on every row; a present array
        // with a null entry hides them only for this row.
        if (translation != null && translation.length > 0) {
            if(translation[position] != null) {
                // Visibility is set on every bind because a recycled view may still carry GONE
                // from an earlier row.
                viewHolder.txtName1.setVisibility(View.VISIBLE);
                viewHolder.txtTranslation.setVisibility(View.VISIBLE);

                // Right-to-left translations are right-aligned
                if(Util.SELECTED_TRANSLATION == Util.TRANS_URDU
                        || Util.SELECTED_TRANSLATION == Util.TRANS_FARSI
                        || Util.SELECTED_TRANSLATION == Util.TRANS_TAFSIR_ALJALAIN) {
                    // Alignment is reset on every bind, both to right and to left, so a recycled
                    // row never keeps the alignment of the translation it showed before.
                    viewHolder.txtName1.setGravity(Gravity.RIGHT);
                    viewHolder.txtTranslation.setGravity(Gravity.RIGHT);
                } else {
                    viewHolder.txtName1.setGravity(Gravity.LEFT);
                    viewHolder.txtTranslation.setGravity(Gravity.LEFT);
                }
                // The heading comes from PreferenceUtil.getSelectedTranslation, while the
                // alignment above and the HTML choice below use Util.SELECTED_TRANSLATION.
                viewHolder.txtName1.setText(Util.getTranslationName(PreferenceUtil.getSelectedTranslation()));

                // Only Tafsir al-Jalalayn goes through HTML, with the same leading space and
                // coloured marker as the verse line. All other translations are set as plain text.
                if(Util.SELECTED_TRANSLATION == Util.TRANS_TAFSIR_ALJALAIN) {
                    // The translation gets the same leading space and row-coloured marker as the
                    // verse line.
                    StringBuilder trans = new StringBuilder();
                    trans.append("&nbsp;");
                    trans.append(translation[position]);
                    trans.append("<font color='" + getColor(position) + "'> "+ "\u0627\u0644\u0645" +" </font>");
                    String tran = trans.toString();
                    // Below Honeycomb (API 11) the translation is reshaped before parsing; on
                    // newer levels it is parsed as is. The verse line above is reshaped on every
                    // level.
                    if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.HONEYCOMB) {
                        tran = ArabicUtilities.reshapeSentence(tran);
                    }
                    viewHolder.txtTranslation.setText(Html.fromHtml(tran));
                } else {
                    // Plain setText shows any markup in the translation literally.
                    viewHolder.txtTranslation.setText(translation[position]);
                }
            } else {
                viewHolder.txtName1.setVisibility(View.GONE);
                viewHolder.txtTranslation.setVisibility(View.GONE);
            }
        } else {
            viewHolder.txtName1.setVisibility(View.GONE);
            viewHolder.txtTranslation.setVisibility(View.GONE);
        }

        // The second slot follows the same rules as the first, with its own array, heading view
        // and Util.SELECTED_TRANSLATION2.
        if (translation2 != null && translation2.length > 0) {
            if(translation2[position] != null) {
                viewHolder.txtName2.setVisibility(View.VISIBLE);
                viewHolder.txtTranslation2.setVisibility(View.VISIBLE);
                if(Util.SELECTED_TRANSLATION2 == Util.TRANS_URDU
                        || Util.SELECTED_TRANSLATION2 == Util.TRANS_FARSI
                        || Util.SELECTED_TRANSLATION2 == Util.TRANS_TAFSIR_ALJALAIN) {
                    // As in the first slot, both alignments are set on every bind so a recycled
                    // row does not keep a stale one.
                    viewHolder.txtName2.setGravity(Gravity.RIGHT);
                    viewHolder.txtTranslation2.setGravity(Gravity.RIGHT);
                } else {
                    viewHolder.txtName2.setGravity(Gravity.LEFT);
                    viewHolder.txtTranslation2.setGravity(Gravity.LEFT);
                }
                // The heading comes from PreferenceUtil.getSelectedTranslation2; the alignment and
                // HTML choice come from Util.SELECTED_TRANSLATION2.
                viewHolder.txtName2.setText(Util.getTranslationName(PreferenceUtil.getSelectedTranslation2()));

                // Same HTML handling as the first translation, used when the second slot holds
                // Tafsir al-Jalalayn.
                if(Util.SELECTED_TRANSLATION2 == Util.TRANS_TAFSIR_ALJALAIN) {
                    StringBuilder trans = new StringBuilder();
                    trans.append("&nbsp;");
                    trans.append(translation2[position]);
                    trans.append("<font color='" + getColor(position) + "'> "+ "\u0627\u0644\u0645" +" </font>");
                    String tran = trans.toString();
                    // Same version check as in the first slot: reshaping happens before parsing
                    // only below Honeycomb.
                    if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.HONEYCOMB) {
                        tran = ArabicUtilities.reshapeSentence(tran);
                    }
                    viewHolder.txtTranslation2.setText(Html.fromHtml(tran));
                } else {
                    viewHolder.txtTranslation2.setText(translation2[position]);
                }
            } else {
                viewHolder.txtName2.setVisibility(View.GONE);
                viewHolder.txtTranslation2.setVisibility(View.GONE);
            }
        } else {
            viewHolder.txtTranslation2.setVisibility(View.GONE);
            viewHolder.txtName2.setVisibility(View.GONE);
        }

        // Headings show only when both translation arrays are non-null and non-empty, so a lone
        // translation keeps its text but loses its name. Example: translation has entries and
        // translation2 is empty, so txtName1 was made visible above and is hidden again here.
        if(translation == null || translation2 == null || translation.length == 0 || translation2.length == 0) {
            viewHolder.txtName1.setVisibility(View.GONE);
            viewHolder.txtName2.setVisibility(View.GONE);
        }

        // Shows the 1-based verse number between two fixed characters, so position 0 is shown as
        // 1.
        viewHolder.txtNumber.setText("\uFD3E" + (position + 1) + "\uFD3F");
        // The background is set on every bind, so a recycled row drops the selected or highlighted
        // look of its earlier position. Under a theme outside 1 to 7, setBackground sets nothing
        // and the old background stays.
        setBackground(view, position);
        return view;
    }

    /**
     * Returns -1 until a row is selected.
     */
    public int getSelected() {
        return selected;
    }

    /**
     * Only stores the position; the row changes look when the list binds it again, for example
     * after notifyDataSetChanged.
     */
    public void setSelected(int pos) {
        selected = pos;
    }

    /**
     * Like setSelected, this shows on the next bind, and a row that is also selected keeps the
     * selected look.
     */
    public void setHighlighted(int pos) {
        highlighted = pos;
    }

    public int getHighlighted() {
        return highlighted;
    }

    /**
     * Returns the row's colour as an HTML hex string without alpha. Each theme has one colour for
     * the selected row and one for the highlighted row, shared by even and odd positions, plus
     * separate default colours for even and odd rows. For example, a resource colour 0xFF2E7D32 is
     * masked to 0x2E7D32 and formatted as '#2e7d32'.
     */
    public String getColor(int position) {
        // Zero stays the result for any theme number outside 1 to 7, which gives '#000000'.
        int color = 0x00000000;
        // Parity picks the alternating default colour; selection and highlight override it on
        // either parity.
        if (position % 2 == 0) {
            if (PreferenceUtil.getSelectedTheme() == 1) {
                if (position == selected)
                    color = Util.getContext().getResources().getColor(R.color.green_hizb_list_background);
                else if (position == highlighted)
                    color = Util.getContext().getResources().getColor(R.color.green_verse_list_background);
                else
                    color = Util.getContext().getResources().getColor(R.color.green_chapters_list_background);
            } else if (PreferenceUtil.getSelectedTheme() == 2) {
                if (position == selected)
                    color = Util.getContext().getResources().getColor(R.color.blue_verse_selected);
                else if (position == highlighted)
                    color = Util.getContext().getResources().getColor(R.color.blue_verse_list_background);
                else
                    color = Util.getContext().getResources().getColor(R.color.blue_chapters_list_background);
            } else if (PreferenceUtil.getSelectedTheme() == 3) {
                if (position == selected)
                    color = Util.getContext().getResources().getColor(R.color.black_and_white_verse_selected);
                else if (position == highlighted)
                    color = Util.getContext().getResources().getColor(R.color.black_and_white_verse_highlighted);
                else
                    color = Util.getContext().getResources().getColor(R.color.black_and_white_chapters_list_background);
            } else if (PreferenceUtil.getSelectedTheme() == 4) {
                if (position == selected)
                    color = Util.getContext().getResources().getColor(R.color.chocolate_chapters_list_background);
                else if (position == highlighted)
                    color = Util.getContext().getResources().getColor(R.color.chocolate_verse_list_background);
                else
                    color = Util.getContext().getResources().getColor(R.color.chocolate_verse_background);
            } else if (PreferenceUtil.getSelectedTheme() == 5) {
                if (position == selected)
                    color = Util.getContext().getResources().getColor(R.color.pink_verse_selected);
                else if (position == highlighted)
                    color = Util.getContext().getResources().getColor(R.color.pink_verse_list_background);
                else
                    color = Util.getContext().getResources().getColor(R.color.pink_verse_background);
            } else if (PreferenceUtil.getSelectedTheme() == 6) {
                if (position == selected)
                    color = Util.getContext().getResources().getColor(R.color.golden_verse_selected);
                else if (position == highlighted)
                    color = Util.getContext().getResources().getColor(R.color.golden_verse_list_background);
                else
                    color = Util.getContext().getResources().getColor(R.color.golden_verse_background);
            } else if (PreferenceUtil.getSelectedTheme() == 7) {
                if (position == selected)
                    color = Util.getContext().getResources().getColor(R.color.white_verse_selected);
                else if (position == highlighted)
                    color = Util.getContext().getResources().getColor(R.color.white_verse_list_background);
                else
                    color = Util.getContext().getResources().getColor(R.color.white_verse_background);
            }
        } else {
            // Odd rows use the same selected and highlighted colours as even rows under each
            // theme; only the fallback colour differs.
            if (PreferenceUtil.getSelectedTheme() == 1) {
                if (position == selected)
                    color = Util.getContext().getResources().getColor(R.color.green_hizb_list_background);
                else if (position == highlighted)
                    color = Util.getContext().getResources().getColor(R.color.green_verse_list_background);
                else
                    color = Util.getContext().getResources().getColor(R.color.green_verse_background_alternative);
            } else if (PreferenceUtil.getSelectedTheme() == 2) {
                if (position == selected)
                    color = Util.getContext().getResources().getColor(R.color.blue_verse_selected);
                else if (position == highlighted)
                    color = Util.getContext().getResources().getColor(R.color.blue_verse_list_background);
                else
                    color = Util.getContext().getResources().getColor(R.color.blue_hizb_list_background);
            } else if (PreferenceUtil.getSelectedTheme() == 3) {
                if (position == selected)
                    color = Util.getContext().getResources().getColor(R.color.black_and_white_verse_selected);
                else if (position == highlighted)
                    color = Util.getContext().getResources().getColor(R.color.black_and_white_verse_highlighted);
                else
                    color = Util.getContext().getResources().getColor(R.color.black_and_white_verse_list_background);
            } else if (PreferenceUtil.getSelectedTheme() == 4) {
                if (position == selected)
                    color = Util.getContext().getResources().getColor(R.color.chocolate_chapters_list_background);
                else if (position == highlighted)
                    color = Util.getContext().getResources().getColor(R.color.chocolate_verse_list_background);
                else
                    color = Util.getContext().getResources().getColor(R.color.chocolate_hizb_list_background);
            } else if (PreferenceUtil.getSelectedTheme() == 5) {
                if (position == selected)
                    color = Util.getContext().getResources().getColor(R.color.pink_verse_selected);
                else if (position == highlighted)
                    color = Util.getContext().getResources().getColor(R.color.pink_verse_list_background);
                else
                    color = Util.getContext().getResources().getColor(R.color.pink_chapters_list_background);
            } else if (PreferenceUtil.getSelectedTheme() == 6) {
                if (position == selected)
                    color = Util.getContext().getResources().getColor(R.color.golden_verse_selected);
                else if (position == highlighted)
                    color = Util.getContext().getResources().getColor(R.color.golden_verse_list_background);
                else
                    color = Util.getContext().getResources().getColor(R.color.golden_hizb_list_background);
            } else if (PreferenceUtil.getSelectedTheme() == 7) {
                if (position == selected)
                    color = Util.getContext().getResources().getColor(R.color.white_verse_selected);
                else if (position == highlighted)
                    color = Util.getContext().getResources().getColor(R.color.white_verse_list_background);
                else
                    color = Util.getContext().getResources().getColor(R.color.white_hizb_list_background);
            }
        }

        // Drop the alpha byte for use in an HTML font tag
        return String.format("#%06x", color & 0xFFFFFF);
    }

    /**
     * Sets the row drawable with the same rule as getColor: selected first, then highlighted, then
     * a default that alternates by parity, each taken from the selector drawables of the theme. A
     * theme outside 1 to 7 matches no branch and leaves the view's current background.
     */
    private void setBackground(View view, int position) {
        // Even positions use the plain verse background, odd positions the alternative one, while
        // the selected and highlighted drawables are the same for both.
        if (position % 2 == 0) {
            if (PreferenceUtil.getSelectedTheme() == 1) {
                if (position == selected)
                    view.setBackgroundResource(R.drawable.selector_green_selected);
                else if (position == highlighted)
                    view.setBackgroundResource(R.drawable.selector_green_highlighted);
                else
                    view.setBackgroundResource(R.drawable.selector_green_verse_background);
            } else if (PreferenceUtil.getSelectedTheme() == 2) {
                if (position == selected)
                    view.setBackgroundResource(R.drawable.selector_blue_selected);
                else if (position == highlighted)
                    view.setBackgroundResource(R.drawable.selector_blue_highlighted);
                else
                    view.setBackgroundResource(R.drawable.selector_blue_verse_background);
            } else if (PreferenceUtil.getSelectedTheme() == 3) {
                if (position == selected)
                    view.setBackgroundResource(R.drawable.selector_black_and_white_selected);
                else if (position == highlighted)
                    view.setBackgroundResource(R.drawable.selector_black_and_white_highlighted);
                else
                    view.setBackgroundResource(R.drawable.selector_black_and_white_verse_background);
            } else if (PreferenceUtil.getSelectedTheme() == 4) {
                if (position == selected)
                    view.setBackgroundResource(R.drawable.selector_chocolate_selected);
                else if (position == highlighted)
                    view.setBackgroundResource(R.drawable.selector_chocolate_highlighted);
                else
                    view.setBackgroundResource(R.drawable.selector_chocolate_verse_background);
            } else if (PreferenceUtil.getSelectedTheme() == 5) {
                if (position == selected)
                    view.setBackgroundResource(R.drawable.selector_pink_selected);
                else if (position == highlighted)
                    view.setBackgroundResource(R.drawable.selector_pink_highlighted);
                else
                    view.setBackgroundResource(R.drawable.selector_pink_verse_background);
            } else if (PreferenceUtil.getSelectedTheme() == 6) {
                if (position == selected)
                    view.setBackgroundResource(R.drawable.selector_golden_selected);
                else if (position == highlighted)
                    view.setBackgroundResource(R.drawable.selector_golden_highlighted);
                else
                    view.setBackgroundResource(R.drawable.selector_golden_verse_background);
            } else if (PreferenceUtil.getSelectedTheme() == 7) {
                if (position == selected)
                    view.setBackgroundResource(R.drawable.selector_white_selected);
                else if (position == highlighted)
                    view.setBackgroundResource(R.drawable.selector_white_highlighted);
                else
                    view.setBackgroundResource(R.drawable.selector_white_verse_background);
            }
        } else {
            // Odd rows differ from even rows only in the default drawable.
            if (PreferenceUtil.getSelectedTheme() == 1) {
                if (position == selected)
                    view.setBackgroundResource(R.drawable.selector_green_selected);
                else if (position == highlighted)
                    view.setBackgroundResource(R.drawable.selector_green_highlighted);
                else
                    view.setBackgroundResource(R.drawable.selector_green_verse_background_alternative);
            } else if (PreferenceUtil.getSelectedTheme() == 2) {
                if (position == selected)
                    view.setBackgroundResource(R.drawable.selector_blue_selected);
                else if (position == highlighted)
                    view.setBackgroundResource(R.drawable.selector_blue_highlighted);
                else
                    view.setBackgroundResource(R.drawable.selector_blue_verse_background_alternative);
            } else if (PreferenceUtil.getSelectedTheme() == 3) {
                if (position == selected)
                    view.setBackgroundResource(R.drawable.selector_black_and_white_selected);
                else if (position == highlighted)
                    view.setBackgroundResource(R.drawable.selector_black_and_white_highlighted);
                else
                    view.setBackgroundResource(R.drawable.selector_black_and_white_verse_background_alternative);
            } else if (PreferenceUtil.getSelectedTheme() == 4) {
                if (position == selected)
                    view.setBackgroundResource(R.drawable.selector_chocolate_selected);
                else if (position == highlighted)
                    view.setBackgroundResource(R.drawable.selector_chocolate_highlighted);
                else
                    view.setBackgroundResource(R.drawable.selector_chocolate_verse_background_alternative);
            } else if (PreferenceUtil.getSelectedTheme() == 5) {
                if (position == selected)
                    view.setBackgroundResource(R.drawable.selector_pink_selected);
                else if (position == highlighted)
                    view.setBackgroundResource(R.drawable.selector_pink_highlighted);
                else
                    view.setBackgroundResource(R.drawable.selector_pink_verse_background_alternative);
            } else if (PreferenceUtil.getSelectedTheme() == 6) {
                if (position == selected)
                    view.setBackgroundResource(R.drawable.selector_golden_selected);
                else if (position == highlighted)
                    view.setBackgroundResource(R.drawable.selector_golden_highlighted);
                else
                    view.setBackgroundResource(R.drawable.selector_golden_verse_background_alternative);
            } else if (PreferenceUtil.getSelectedTheme() == 7) {
                if (position == selected)
                    view.setBackgroundResource(R.drawable.selector_white_selected);
                else if (position == highlighted)
                    view.setBackgroundResource(R.drawable.selector_white_highlighted);
                else
                    view.setBackgroundResource(R.drawable.selector_white_verse_background_alternative);
            }
        }
    }

    /**
     * Caches the six text views of a row so recycled views skip findViewById; being static, it
     * holds no reference to the adapter.
     */
    private static class ViewHolder {
        private TextView txtNumber;
        private TextView txtVerse;
        private TextView txtTranslation;
        private TextView txtTranslation2;
        private TextView txtName1;
        private TextView txtName2;
    }
}
