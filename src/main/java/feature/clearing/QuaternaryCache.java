package feature.clearing;

/**
 * One of the session's shared account registries, filled as the clearing lookups answer.
 */
class QuaternaryCache extends AccountRegistry {
}
