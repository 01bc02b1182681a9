/*
 * Stand-in for the game engine's settings (layaair), which can't be had here. init reads the
 * key=value lines of config.ini; a system property config.<key> given to a run overrides that key.
 * CheckNetwork=0 turns the network check off.
 */
package layaair.game.config;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

public class config {
    private static final config sInstance = new config();
    private final Properties mProperties = new Properties();
    public boolean m_bCheckNetwork = true;

    public static config GetInstance() {
        return sInstance;
    }

    public void init(InputStream in) {
        mProperties.clear();
        try {
            mProperties.load(in);
            in.close();
        } catch (IOException e) {
            throw new IllegalStateException("config.ini can't be read", e);
        }
        m_bCheckNetwork = !"0".equals(getProperty("CheckNetwork", "1"));
    }

    public String getProperty(String key, String defaultValue) {
        return System.getProperty("config." + key, mProperties.getProperty(key, defaultValue));
    }
}
