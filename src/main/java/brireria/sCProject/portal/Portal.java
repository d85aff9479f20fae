package brireria.sCProject.portal;

import org.bukkit.Location;

/**
 * Портал с названием и двумя точками: центральными каменными блоками двух структур.
 * Точки равны null, пока их не установили; новый или загруженный портал работает.
 */
public class Portal {

    private final String name;
    private Location point1;
    private Location point2;
    private boolean working = true;

    public Portal(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public Location getPoint1() {
        return point1;
    }

    public void setPoint1(Location point1) {
        this.point1 = point1;
    }

    public Location getPoint2() {
        return point2;
    }

    public void setPoint2(Location point2) {
        this.point2 = point2;
    }

    public boolean isWorking() {
        return working;
    }

    public void setWorking(boolean working) {
        this.working = working;
    }
}
