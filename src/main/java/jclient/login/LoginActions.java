package jclient.login;

public class LoginActions {
}
