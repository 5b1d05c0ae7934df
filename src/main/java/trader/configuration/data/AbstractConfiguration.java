package trader.configuration.data;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import feature.configure.ConfigNode;

import jclient.ClientContext;

/**
 * Base of the configurations shown in the settings dialog. The dialog's pages are registered as
 * config nodes under their owner's key and their own name; the dialog opens one by its id.
 */
public abstract class AbstractConfiguration {

    /** Opens a registered node in the settings dialog. */
    public interface NodeOpener {
        void open(ConfigNode node, ClientContext context);
    }

    public static class PageRegistry {
        /**
         * LinkedHashMap keeps registration order, and open walks the nodes in that order.
         */
        private final Map<String, ConfigNode> nodes = new LinkedHashMap<>();
        private final List<NodeOpener> openers = new ArrayList<>();

        public synchronized void register(String key, String name, ConfigNode node) {
            // The map key is made from the key, "->" and the name, so registering the same pair
            // again replaces the earlier node.
            nodes.put(key + "->" + name, node);
        }

        /** the node registered under the key and name; the configure dialog, which registers its nodes, is built first */
        public ConfigNode findNode(String key, String name) {
            if (ClientContext.getInstance() != null) {
                ClientContext.getInstance().getConfigDialog();
            }
            synchronized (this) {
                return nodes.get(key + "->" + name);
            }
        }

        public synchronized void addOpener(NodeOpener opener) {
            openers.add(opener);
        }

        /** Every opener is asked to show the node with this id; unknown ids are ignored. */
        public void open(Object id, ClientContext context) {
            List<NodeOpener> targets;
            ConfigNode found = null;
            synchronized (this) {
                // There is no break, so when ids are duplicated the last registered node wins.
                for (ConfigNode node : nodes.values())
                    if (node.getId().equals(id))
                        found = node;
                // Openers are copied under the lock and called outside it, so an opener may
                // register nodes or add openers while it runs.
                targets = new ArrayList<>(openers);
            }
            if (found != null)
                for (NodeOpener opener : targets)
                    opener.open(found, context);
        }
    }

    public static class Configuration {
        private final PageRegistry pluginManager = new PageRegistry();

        public PageRegistry getPluginManager() {
            return pluginManager;
        }
    }

    /**
     * One registry for the whole program, shared through getConfiguration.
     */
    private static final Configuration CONFIGURATION = new Configuration();

    public static Configuration getConfiguration() {
        return CONFIGURATION;
    }
}
