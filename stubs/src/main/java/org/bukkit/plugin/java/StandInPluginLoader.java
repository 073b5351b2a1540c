// Stand-in host (not Bukkit API): loads a plug-in the way a server does.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.InvocationTargetException;
import java.net.JarURLConnection;
import java.net.URISyntaxException;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

import org.bukkit.Server;
import org.bukkit.plugin.PluginDescriptionFile;

/** Reads plugin.yml, loads the main class and constructs it with data folder pluginsFolder/name. */
public final class StandInPluginLoader {
    static final ThreadLocal<Loading> LOADING = new ThreadLocal<Loading>();

    static final class Loading {
        final Server server;
        final PluginDescriptionFile description;
        final File file;
        final File dataFolder;

        Loading(Server server, PluginDescriptionFile description, File file, File dataFolder) {
            this.server = server;
            this.description = description;
            this.file = file;
            this.dataFolder = dataFolder;
        }
    }

    private StandInPluginLoader() {
    }

    /** Loads the plug-in in the jar, or (jar == null) the one whose plugin.yml is on the classpath. */
    public static JavaPlugin load(Server server, File jar, File pluginsFolder) throws IOException {
        ClassLoader loader;
        PluginDescriptionFile description;
        File file;
        if (jar != null) {
            try (JarFile jarFile = new JarFile(jar)) {
                JarEntry entry = jarFile.getJarEntry("plugin.yml");
                if (entry == null) {
                    throw new IOException(jar + " has no plugin.yml");
                }
                try (InputStream in = jarFile.getInputStream(entry)) {
                    description = new PluginDescriptionFile(in);
                }
            }
            loader = new URLClassLoader(new URL[] {jar.toURI().toURL()}, StandInPluginLoader.class.getClassLoader());
            file = jar;
        } else {
            loader = Thread.currentThread().getContextClassLoader();
            if (loader == null) {
                loader = StandInPluginLoader.class.getClassLoader();
            }
            URL url = loader.getResource("plugin.yml");
            if (url == null) {
                throw new IOException("no plugin.yml on the classpath");
            }
            try (InputStream in = url.openStream()) {
                description = new PluginDescriptionFile(in);
            }
            file = fileOf(url);
        }
        Class<? extends JavaPlugin> mainClass;
        try {
            // If the main class does not extend JavaPlugin, a ClassCastException escapes here
            // without being wrapped into an IOException, unlike a class that is not found. Bukkit
            // reports both cases as InvalidPluginException.
            mainClass = Class.forName(description.getMain(), true, loader).asSubclass(JavaPlugin.class);
        } catch (ClassNotFoundException e) {
            throw new IOException("main class " + description.getMain() + " not found", e);
        }
        LOADING.set(new Loading(server, description, file, new File(pluginsFolder, description.getName())));
        try {
            JavaPlugin plugin = mainClass.getDeclaredConstructor().newInstance();
            // Bukkit's loader only constructs the plug-in, and the server calls onLoad later. Here
            // onLoad runs at once, inside load.
            plugin.onLoad();
            return plugin;
        } catch (InvocationTargetException e) {
            throw new IllegalStateException("Could not construct " + mainClass.getName(), e.getCause());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Could not construct " + mainClass.getName(), e);
        } finally {
            LOADING.remove();
        }
    }

    private static File fileOf(URL url) throws IOException {
        if ("jar".equals(url.getProtocol())) {
            url = ((JarURLConnection) url.openConnection()).getJarFileURL();
            try {
                return new File(url.toURI());
            } catch (URISyntaxException e) {
                throw new IOException(e);
            }
        }
        try {
            return new File(url.toURI()).getParentFile();
        } catch (URISyntaxException | IllegalArgumentException e) {
            throw new IOException("cannot place " + url, e);
        }
    }
}
