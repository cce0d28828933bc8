/*
 * Keeps one lazily created Singleton instance, and its getter and setter read and write a static
 * warning-screen flag, so every caller sees one shared value.
 */
package info.teldanor.Utility;

public class Singleton {
    private Singleton() {
    }


    private static Singleton uniqInstance;
    public static boolean isWarrningScreenVisible = false;

    public static Singleton getInstance() {
        if (uniqInstance == null) {
            if (uniqInstance == null) {
                uniqInstance = new Singleton();
            }
        }
        return uniqInstance;
    }


    public boolean isIsWarrningScreenVisible() {
        return isWarrningScreenVisible;
    }

    public void setIsWarrningScreenVisible(boolean _isWarrningScreenVisible) {
        isWarrningScreenVisible = _isWarrningScreenVisible;
    }
}
