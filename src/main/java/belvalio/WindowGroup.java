package belvalio;

/** The group a window is linked in; windows of one numbered group follow each other */
public enum WindowGroup {
    GROUP_UNKNOWN, GROUP_NONE, GROUP_1, GROUP_2, GROUP_3, GROUP_4, GROUP_5, GROUP_6, GROUP_7
}
