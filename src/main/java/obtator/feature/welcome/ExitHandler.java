package obtator.feature.welcome;

/** Owner of an exit request: the window whose close ends the launch (see {@link ExitRunnable}). */
interface ExitHandler {
}
