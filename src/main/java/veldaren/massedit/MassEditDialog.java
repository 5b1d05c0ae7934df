package veldaren.massedit;

public class MassEditDialog {

}
