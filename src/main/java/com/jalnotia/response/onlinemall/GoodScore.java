/*
 * Keeps a product's rating and review count, and derives a short display string from the score.
 */
package com.jalnotia.response.onlinemall;

public class GoodScore {
    public float score;
    public int reviewCount;
    public String scoreStr;
    public String scoreRate;

    /**
     * Only this setter updates scoreStr. It divides by 10 and keeps one truncated decimal,
     * dropping a zero decimal: 45 gives 4.5, 40 gives 4, 47.8 gives 4.7.
     */
    public void setScore(float score) {
        this.score = score;
        float scorestrf = score / 10;
        int scorestri = (int) scorestrf;
        int scorestrb = (int) (scorestrf * 10) - scorestri * 10;
        if (scorestrb > 0) {
            scoreStr = scorestri + "." + scorestrb;
        }else {
            scoreStr = scorestri+"";
        }
    }

}
