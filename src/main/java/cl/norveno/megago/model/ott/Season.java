/*
 * One season of a series: its name, its order among seasons, and its episodes as VOD items.
 */
package cl.norveno.megago.model.ott;

import java.util.List;

public class Season {

    private String name;
    private Integer order;
    private List<VOD> vods;

    public String getName() {
        return name;
    }

    public Integer getOrder() {
        return order;
    }

    public List<VOD> getVods() {
        return vods;
    }
}
