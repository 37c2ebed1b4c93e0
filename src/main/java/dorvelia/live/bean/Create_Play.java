/*
 * Holds the play_id string of a created live play.
 */
package dorvelia.live.bean;

public class Create_Play {
    String play_id;

    public String getPlay_id() {
        return play_id;
    }

    public void setPlay_id(String play_id) {
        this.play_id = play_id;
    }
}
