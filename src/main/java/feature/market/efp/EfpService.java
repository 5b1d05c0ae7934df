package feature.market.efp;

/**
 * The session's EFP services: the basis points worked out for EFPs.
 */
public class EfpService {
	/**
	 * Created with the service and handed out as is by basisPoints.
	 */
	private final BasisPointsService basisPoints = new BasisPointsService();

	public BasisPointsService basisPoints() {
		return basisPoints;
	}
}
