package jxmlable;

/** Marks a component that the QA tools may look into */
public interface ForQA {
}
