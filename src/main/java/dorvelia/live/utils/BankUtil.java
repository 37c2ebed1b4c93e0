/*
 * Maps a card number to a bank logo and name by prefix match, and formats its last four digits.
 */
package dorvelia.live.utils;

import dorvelia.live.R;

/**
 * 银行卡工具：由卡号开头几位(发卡行识别码)得到银行的图标和名称
 */
public class BankUtil {

    /**
     * NAMES, LOGOS and PREFIXES are parallel, with one index per bank, so any edit must change all
     * three at the same position.
     */
    private static final String[] NAMES = {"中国工商银行", "中国农业银行", "中国建设银行", "中国银行", "招商银行", "交通银行"};
    private static final int[] LOGOS = {R.mipmap.bank_icbc, R.mipmap.bank_abc, R.mipmap.bank_ccb,
            R.mipmap.bank_boc, R.mipmap.bank_cmb, R.mipmap.bank_comm};
    private static final String[][] PREFIXES = {
            {"622202", "622208", "621226", "621288"},
            {"622848", "622845", "622841"},
            {"622700", "621700", "436742"},
            {"621661", "621663", "456351", "601382"},
            {"622588", "621483", "410062"},
            {"622260", "622262", "601428"}};

    /**
     * 卡号所属银行的序号，认不出时为-1
     */
    private static int findBank(String num) {
        // Banks are scanned in order and the first matching prefix wins, e.g. "6222081234" matches
        // row 0 and gets NAMES[0]; the number must not be null.
        for (int i = 0; i < PREFIXES.length; i++) {
            for (String prefix : PREFIXES[i]) {
                if (num.startsWith(prefix)) {
                    return i;
                }
            }
        }
        return -1;
    }

    public static int getBankLogo(String num) {
        int i = findBank(num);
        return i < 0 ? R.mipmap.bank_other : LOGOS[i];
    }

    public static String getBankName(String num) {
        int i = findBank(num);
        return i < 0 ? "银行卡" : NAMES[i];
    }

    /**
     * 尾号：卡号的后四位
     */
    public static String getCardWeiHao(String num) {
        // Numbers shorter than four characters come back whole, e.g. "123" gives 尾号123.
        return "尾号" + num.substring(Math.max(0, num.length() - 4));
    }
}
