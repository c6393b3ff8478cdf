package jp.co.pelnevio.autorotateswitch;

//サービス、Widget、ShareClassが実装する共通のインターフェース（メンバーなし）

public interface AutoRotateSwitchInterface {
}
