package jxmlable;

import java.util.ArrayList;

/**
 * The exercise service's reply listing requests: one child element per request, named by the
 * request's class.
 */
public class ListOfExerciseRequests extends ArrayList<ExerciseRequest> implements DontObfuscate {
}
