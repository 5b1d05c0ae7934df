package feature.market.efp;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The clients of the basis points worked out for EFPs, by contract key.
 */
public class BasisPointsService {
	private final Map<String, List<BasisPointsClient>> clients = new ConcurrentHashMap<>();

	public void subscribe(String key, BasisPointsClient client) {
		// CopyOnWriteArrayList lets computationChanged iterate while clients subscribe or leave.
		// Subscribing twice adds the client twice, and it is told twice.
		clients.computeIfAbsent(key, k -> new CopyOnWriteArrayList<>()).add(client);
	}

	public void unsubscribe(String key, BasisPointsClient client) {
		List<BasisPointsClient> list = clients.get(key);
		if (list != null) {
			list.remove(client);
			// A key whose last client left is dropped from the map.
			if (list.isEmpty()) {
				clients.remove(key);
			}
		}
	}

	/** the contract's basis points were worked out again: each of its clients is told */
	public void computationChanged(String key) {
		// A key with no clients tells no one.
		for (BasisPointsClient client : clients.getOrDefault(key, List.of())) {
			client.onComputationChanged();
		}
	}
}
