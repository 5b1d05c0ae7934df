package veldaren;

public class TipOfTheDay {

}
